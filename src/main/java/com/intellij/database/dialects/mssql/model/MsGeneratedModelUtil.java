package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the SQL Server model's elements call; SQL Server adds nothing to the general ones. */
public final class MsGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * The private constructor keeps the class from being instantiated from outside.
   */
  private MsGeneratedModelUtil() {
  }
}
