/*
 * Provides one MySQL extract-function helper as INSTANCE; the private constructor blocks any
 * other, and every method comes from the interface's defaults.
 */
package com.intellij.sql.dialects.mysql.refactoring;

import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;

/** How an extracted MySQL function is written. */
public final class MysqlExtractFunctionHelper implements SqlExtractFunctionHelper {
  public static final MysqlExtractFunctionHelper INSTANCE = new MysqlExtractFunctionHelper();

  private MysqlExtractFunctionHelper() {
  }
}
