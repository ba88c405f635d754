package com.intellij.sql.psi;

/** A column alias that a query or a view's column list defines. */
public interface SqlColumnAliasDefinition extends SqlElement {
}
