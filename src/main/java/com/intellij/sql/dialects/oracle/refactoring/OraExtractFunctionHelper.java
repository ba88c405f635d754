/*
 * One shared instance, reached through INSTANCE as the constructor is private, serves as Oracle's
 * SqlExtractFunctionHelper and adds no members.
 */
package com.intellij.sql.dialects.oracle.refactoring;

import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;

/** How an extracted Oracle function is written. */
public final class OraExtractFunctionHelper implements SqlExtractFunctionHelper {
  public static final OraExtractFunctionHelper INSTANCE = new OraExtractFunctionHelper();

  private OraExtractFunctionHelper() {
  }
}
