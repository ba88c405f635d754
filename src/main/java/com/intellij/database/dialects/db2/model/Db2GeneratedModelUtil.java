package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Db2 model's elements call, beside the general ones. */
public final class Db2GeneratedModelUtil extends GeneratedModelUtil {
  private Db2GeneratedModelUtil() {
  }
}
