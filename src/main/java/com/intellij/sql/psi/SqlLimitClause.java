package com.intellij.sql.psi;

/** The clause that limits the number of rows ({@code LIMIT n}, {@code FETCH FIRST n ROWS ONLY}). */
public interface SqlLimitClause extends SqlElement {
}
