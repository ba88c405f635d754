package com.intellij.sql.psi;

/** The node types and the tokens of SQL trees in one. */
public interface SqlElementTypes extends SqlCompositeElementTypes, SqlTokens {
}
