package com.intellij.database.model;

/** A column as a parsed source defines it (a table's column definition, a query's output column). */
public interface PsiColumn extends PsiObject, DasColumn {
  @Override
  default @org.jetbrains.annotations.NotNull String getTableName() {
    DasObject table = getDasParent();
    // With no parent the name is empty, not null, as the contract requires.
    return table == null ? "" : table.getName();
  }
}
