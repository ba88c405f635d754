package com.intellij.database.schemaEditor

/** What runs a create or modify dialog: it asks the DBMS's [DbObjectEditorFactory] for the editors of the edited object. */
interface DbObjectEditorController
