package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;

/** An expression with an alias: a select target's or a FROM source's. */
public interface SqlAsExpression extends SqlExpression {
  /** The alias. */
  @NotNull String getName();
}
