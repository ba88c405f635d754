package com.intellij.sql.psi;

/** The SET clause of an UPDATE: its assignments (or, in some dialects, bare paths). */
public interface SqlSetClause extends SqlClause {
}
