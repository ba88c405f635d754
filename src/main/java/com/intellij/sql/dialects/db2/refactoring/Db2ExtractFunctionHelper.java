/*
 * One shared instance is reached through INSTANCE, and the private constructor keeps any other
 * from being made.
 */
package com.intellij.sql.dialects.db2.refactoring;

import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;

/** How an extracted DB2 function is written. */
public final class Db2ExtractFunctionHelper implements SqlExtractFunctionHelper {
  public static final Db2ExtractFunctionHelper INSTANCE = new Db2ExtractFunctionHelper();

  private Db2ExtractFunctionHelper() {
  }
}
