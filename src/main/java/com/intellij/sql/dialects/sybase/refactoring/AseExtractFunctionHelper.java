/*
 * One shared instance, reached through INSTANCE, implements SqlExtractFunctionHelper and overrides
 * nothing; the private constructor allows no other instance.
 */
package com.intellij.sql.dialects.sybase.refactoring;

import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;

/** How an extracted Sybase function is written. */
public final class AseExtractFunctionHelper implements SqlExtractFunctionHelper {
  public static final AseExtractFunctionHelper INSTANCE = new AseExtractFunctionHelper();

  private AseExtractFunctionHelper() {
  }
}
