package com.intellij.sql.dialects.clickhouse;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParserUtil.parseValueExpression;

/** The ClickHouse values: SQL-92's expressions over the ClickHouse tokens. */
public class CHouseExpressionParsing {
  /**
   * The rule name the ClickHouse rules call; the helper does the parsing.
   */
  public static boolean value_expression(PsiBuilder b, int l) {
    return parseValueExpression(b, l);
  }
}
