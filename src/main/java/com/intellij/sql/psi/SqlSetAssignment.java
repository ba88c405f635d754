package com.intellij.sql.psi;

/** {@code name = value}, as a SET clause or a named argument writes it. */
public interface SqlSetAssignment extends SqlElement {
}
