package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;

/** A literal value: a number, a string, NULL, TRUE or FALSE. */
public interface SqlLiteralExpression extends SqlExpression {
  /** The literal's type. */
  @NotNull SqlType getSqlType();
}
