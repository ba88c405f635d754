package com.intellij.sql.psi;

/** The clause that skips rows ({@code OFFSET n}). */
public interface SqlOffsetClause extends SqlElement {
}
