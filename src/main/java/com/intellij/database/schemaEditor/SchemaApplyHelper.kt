package com.intellij.database.schemaEditor

/**
 * Applies what the create and modify dialogs edited to a model; the DBMS's model helper does each
 * column's own part (`ModelHelper.exportApplyColumn`).
 */
class SchemaApplyHelper
