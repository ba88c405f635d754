/*
 * Parses a Derby value by passing it on to the shared SQL-92 value-expression parser. The
 * recursion guard is applied first.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.parseValueExpression;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.recursion_guard_;

/** The Derby values: those of the SQL-92 rules. */
public class DerbyExpressionParsing {
  /* ********************************************************** */
  // <<sql92 value_expression>>
  public static boolean value_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression")) return false;
    // The depth l + 1 marks one level deeper for the guard inside the SQL-92 parser.
    return parseValueExpression(b, l + 1);
  }
}
