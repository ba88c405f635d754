/*
 * A single stateless instance implements SqlExtractFunctionHelper without overriding any method;
 * the private constructor keeps INSTANCE the only one.
 */
package com.intellij.sql.dialects.vertica.refactoring;

import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;

/** How an extracted Vertica function is written. */
public final class VertExtractFunctionHelper implements SqlExtractFunctionHelper {
  public static final VertExtractFunctionHelper INSTANCE = new VertExtractFunctionHelper();

  private VertExtractFunctionHelper() {
  }
}
