package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicModViewColumn;

/** A column of a PostgreSQL or Greenplum view. */
public interface PgGPlumBaseViewColumn extends PgBaseLikeColumn, BasicModViewColumn {
}
