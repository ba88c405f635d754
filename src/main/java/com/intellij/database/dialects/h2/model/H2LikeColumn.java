package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModTableOrViewColumn;

/** A column of an H2 table or view. */
public interface H2LikeColumn extends BasicModTableOrViewColumn {
}
