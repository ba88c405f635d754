/*
 * Represents a literal and derives its type category from the node's element type name and
 * upper-cased text, returned as a lambda SqlType.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlLiteralExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/** A numeric, string or special (NULL, TRUE, FALSE …) literal. */
class SqlLiteralExpressionImpl extends SqlElementImpl implements SqlLiteralExpression {
  SqlLiteralExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlLiteralExpression(this);
  }

  @Override
  public @NotNull SqlType getSqlType() {
    String text = getText().toUpperCase(Locale.ROOT);
    SqlType.Category category;
    switch (getNode().getElementType().toString()) {
      case "SQL_NUMERIC_LITERAL":
        // A dot or exponent (matched after upper-casing, so 2e3 counts) marks a real: 1.5 and 2E3
        // are REAL, 42 is INTEGER.
        category = text.contains(".") || text.contains("E") ? SqlType.Category.REAL : SqlType.Category.INTEGER;
        break;
      case "SQL_STRING_LITERAL":
        category = SqlType.Category.STRING;
        break;
      default:
        // Other literals are BOOLEAN only for TRUE or FALSE; NULL and anything else stay UNKNOWN.
        category = text.equals("TRUE") || text.equals("FALSE") ? SqlType.Category.BOOLEAN : SqlType.Category.UNKNOWN;
    }
    return () -> category;
  }
}
