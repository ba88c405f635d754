package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** A table reference with its list of columns or expressions, as CREATE INDEX writes it. */
public interface SqlTableColumnsList extends SqlElement {
  /** The element that holds the columns or expressions. */
  @Nullable SqlElement getColumnsReferenceList();
}
