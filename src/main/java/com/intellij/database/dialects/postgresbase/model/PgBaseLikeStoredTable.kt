package com.intellij.database.dialects.postgresbase.model

import com.intellij.database.model.basic.BasicModTableOrView

/**
 * A relation of a PostgreSQL-based schema as its catalog (pg_class) keeps it: a table, view,
 * materialized view, foreign or external table.
 */
typealias PgBaseLikeStoredTable = BasicModTableOrView
