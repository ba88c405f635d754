package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/** CREATE PROCEDURE or FUNCTION: its argument definitions in order. */
public interface SqlCreateProcedureStatement extends SqlCreateStatement {
  /** The arguments; null when the statement has no argument list. */
  @Nullable List<? extends SqlParameterDefinition> getArguments();
}
