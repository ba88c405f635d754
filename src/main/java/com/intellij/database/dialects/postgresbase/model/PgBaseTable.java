package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModTable;

/** A table of a PostgreSQL-like catalog: a relation with keys, foreign keys, checks and indices. */
public interface PgBaseTable extends PgBaseLikeStoredTable, BasicModTable {
}
