package com.intellij.sql.psi;

/** The {@code RENAME TO name} clause of an ALTER statement. */
public interface SqlRenameToClause extends SqlElement {
}
