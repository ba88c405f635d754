package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.PgGPlumBaseGeneratedModelUtil;

/** The model helpers that the Greenplum model's elements call. */
public final class GPlumGeneratedModelUtil extends PgGPlumBaseGeneratedModelUtil {
  /**
   * Private, so no instance can be made outside the class.
   */
  private GPlumGeneratedModelUtil() {
  }
}
