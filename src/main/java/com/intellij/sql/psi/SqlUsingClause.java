package com.intellij.sql.psi;

/** The {@code USING (columns)} of a join. */
public interface SqlUsingClause extends SqlElement {
}
