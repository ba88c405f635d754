package com.intellij.sql.psi;

/** The {@code ON} condition of a join. */
public interface SqlJoinConditionClause extends SqlElement {
}
