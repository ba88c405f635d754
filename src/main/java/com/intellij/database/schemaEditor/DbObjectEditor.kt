package com.intellij.database.schemaEditor

/** One editor of the create and modify dialogs: the field of a property, or of a part of the object. */
interface DbObjectEditor
