package com.intellij.sql.psi;

/** {@code SELECT} with its options and targets. */
public interface SqlSelectClause extends SqlElement {
}
