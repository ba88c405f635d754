package com.intellij.sql.psi;

/** A CREATE INDEX statement: the index it defines, on its table's columns or expressions. */
public interface SqlCreateIndexStatement extends SqlCreateStatement {
  /** The reference to the indexed table. */
  @org.jetbrains.annotations.Nullable SqlReferenceExpression getTargetReference();
}
