package com.intellij.sql.dialects.mongo.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlCollectionLiteralExpressionImpl;
import org.jetbrains.annotations.NotNull;

/** MongoDB's document literal, {name: value, …}: its entries (set assignments) are its children. */
public class MongoSqlMapLiteral extends SqlCollectionLiteralExpressionImpl {
  /**
   * Adds nothing to the collection literal; the class gives document literals a type of their own,
   * apart from arrays.
   */
  public MongoSqlMapLiteral(@NotNull ASTNode node) {
    super(node);
  }
}
