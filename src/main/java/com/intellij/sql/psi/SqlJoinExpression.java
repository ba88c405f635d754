package com.intellij.sql.psi;

/** Two table expressions joined, with the join's condition clause. */
public interface SqlJoinExpression extends SqlExpression {
}
