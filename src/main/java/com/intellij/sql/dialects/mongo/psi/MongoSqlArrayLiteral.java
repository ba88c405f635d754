package com.intellij.sql.dialects.mongo.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlCollectionLiteralExpressionImpl;
import org.jetbrains.annotations.NotNull;

/** MongoDB's array literal, [value, …]: its values are its children. */
public class MongoSqlArrayLiteral extends SqlCollectionLiteralExpressionImpl {
  /**
   * Adds nothing to the collection literal; the class gives array literals a type of their own.
   */
  public MongoSqlArrayLiteral(@NotNull ASTNode node) {
    super(node);
  }
}
