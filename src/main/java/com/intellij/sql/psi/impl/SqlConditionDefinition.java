/*
 * Models a CHECK clause as a definition of kind CHECK. The only constraint parameter it answers is
 * its condition, which is the first expression among its child elements.
 */
package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.sql.psi.SqlConstraintDefinition;
import com.intellij.sql.psi.SqlExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A CHECK clause of a column or of the table: its condition is its expression; named by CONSTRAINT. */
public class SqlConditionDefinition extends SqlDefinitionImpl implements SqlConstraintDefinition {
  SqlConditionDefinition(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.CHECK);
  }

  @Override
  public @NotNull Type getConstraintType() {
    return Type.CHECK;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> @Nullable T getConstraintParameter(@NotNull Key<T> key) {
    // Compared by identity, so any key other than EXPRESSION itself yields null.
    if (key != EXPRESSION) return null;
    for (SqlElement c : getChildElements()) {
      // The cast is unchecked and holds only while EXPRESSION's type parameter accepts an
      // SqlExpression. When no child is an expression, the loop ends and null is returned.
      if (c instanceof SqlExpression) return (T)c;
    }
    return null;
  }
}
