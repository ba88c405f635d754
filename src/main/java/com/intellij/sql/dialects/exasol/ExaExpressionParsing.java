package com.intellij.sql.dialects.exasol;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.exasol.ExaGeneratedParserUtil.parseValueExpression;

/** The Exasol values: SQL-92's expressions over the Exasol tokens. */
public class ExaExpressionParsing {
  /**
   * Plain delegation, kept so grammar rules can call value_expression by name.
   */
  public static boolean value_expression(PsiBuilder b, int l) {
    return parseValueExpression(b, l);
  }
}
