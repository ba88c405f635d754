package com.intellij.sql.psi;

/** GRANT: its privilege (or role) list clause, the ON target and the TO grantees are its clauses. */
public interface SqlGrantStatement extends SqlStatement {
}
