package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModTableOrView;

/** A relation of a PostgreSQL-like catalog (pg_class) with columns: a table, a view or a materialized view. */
public interface PgBaseLikeStoredTable extends BasicModTableOrView, PgBaseCatalogObject, PgBaseObjectWithOwner {
}
