package com.intellij.database.dialects.postgresgreenplumbase.model

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeStoredTable

/** A relation of a PostgreSQL or Greenplum schema (see [PgBaseLikeStoredTable]). */
typealias PgGPlumBaseLikeStoredTable = PgBaseLikeStoredTable
