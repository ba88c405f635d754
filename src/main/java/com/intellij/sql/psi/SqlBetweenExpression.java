package com.intellij.sql.psi;

/** {@code a [NOT] BETWEEN low AND high}. */
public interface SqlBetweenExpression extends SqlExpression {
}
