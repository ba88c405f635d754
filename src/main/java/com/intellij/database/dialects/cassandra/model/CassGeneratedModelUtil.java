package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Cassandra model's elements call; Cassandra adds nothing to the general ones. */
public final class CassGeneratedModelUtil extends GeneratedModelUtil {
  private CassGeneratedModelUtil() {
  }
}
