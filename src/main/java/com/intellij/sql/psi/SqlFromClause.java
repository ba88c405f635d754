package com.intellij.sql.psi;

/** {@code FROM} with its table expression. */
public interface SqlFromClause extends SqlElement {
}
