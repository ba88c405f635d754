package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModTableOrViewColumn;

/** A column of an SQLite table, view or virtual table. */
public interface SqliteLikeColumn extends BasicModTableOrViewColumn {
}
