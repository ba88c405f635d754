package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** An ALTER statement. */
public interface SqlAlterStatement extends SqlDdlStatement {
  /** The reference to the object altered, or null where the statement names none. */
  @Nullable SqlReferenceExpression getAlterTargetReference();
}
