package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModTableOrView;

/** A table-like Db2 object: a table, a view or a materialized query table. */
public interface Db2LikeTable extends BasicModTableOrView {
}
