package com.intellij.sql.psi;

/** A clause of a statement: a part made of keywords and the elements they introduce. */
public interface SqlClause extends SqlElement {
}
