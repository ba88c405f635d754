package com.intellij.sql.psi;

/** {@code ORDER BY} with its expressions, each maybe followed by {@code ASC} or {@code DESC}. */
public interface SqlOrderByClause extends SqlElement {
}
