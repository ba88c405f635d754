package com.intellij.sql.psi;

import com.intellij.database.model.DasObject;
import com.intellij.openapi.util.Key;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A constraint clause of a column or a table (CHECK, NOT NULL, COLLATE …), by its type and parameters. */
public interface SqlConstraintDefinition extends SqlElement, DasObject {
  /** The condition of a CHECK, the collation name of a COLLATE. */
  Key<SqlExpression> EXPRESSION = Key.create("EXPRESSION");

  /**
   * Only CHECK is listed, so getConstraintType gives null for every other constraint, NOT NULL and
   * COLLATE among them.
   */
  enum Type {
    CHECK
  }

  /** The kind of constraint; null for one of no listed kind. */
  @Nullable Type getConstraintType();

  <T> @Nullable T getConstraintParameter(@NotNull Key<T> key);
}
