package com.intellij.sql.psi;

import com.intellij.database.model.DataType;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

/** A data type as a statement writes it, e.g. {@code varchar(20)} in a column definition. */
public interface SqlTypeElement extends SqlDasTypeAwareElement {
  /** The type that the element writes. */
  @NotNull DataType getDataType();

  /** The SQL type that the element writes. */
  default @NotNull SqlType findSqlType() {
    // Built from getDataType(), so an override of that changes this too.
    return com.intellij.sql.psi.impl.SqlTypeFactory.of(getDataType(), null);
  }

  /** The type as the statement writes it. */
  default @org.jetbrains.annotations.Nullable String getDisplayName() {
    // The element's text as written, with its case and spacing kept.
    return getText();
  }
}
