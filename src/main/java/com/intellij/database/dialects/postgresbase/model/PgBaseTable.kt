package com.intellij.database.dialects.postgresbase.model

import com.intellij.database.model.basic.BasicModTable

/** A table of a PostgreSQL-based schema: a relation with keys, foreign keys, checks and indices (see [PgBaseLikeStoredTable]). */
typealias PgBaseTable = BasicModTable
