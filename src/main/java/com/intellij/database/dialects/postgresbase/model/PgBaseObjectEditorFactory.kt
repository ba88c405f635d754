package com.intellij.database.dialects.postgresbase.model

import com.intellij.database.Dbms
import com.intellij.database.schemaEditor.DbObjectEditorFactory

/** The object editor factory of PostgreSQL and the DBMSs built on it. */
open class PgBaseObjectEditorFactory(dbms: Dbms) : DbObjectEditorFactory(dbms)
