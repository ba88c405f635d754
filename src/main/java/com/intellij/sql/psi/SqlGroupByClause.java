package com.intellij.sql.psi;

/** {@code GROUP BY} with its grouping expressions. */
public interface SqlGroupByClause extends SqlElement {
}
