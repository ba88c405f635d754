package com.intellij.sql.psi;

/** A parsed SQL text: its top-level elements are its statements. */
public interface SqlFile extends SqlElement {
}
