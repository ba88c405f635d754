package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** A string literal. */
public interface SqlStringLiteralExpression extends SqlLiteralExpression {
  /** The string the literal writes: its text without the quotes. */
  @Nullable String getValue();
}
