package com.intellij.sql.psi;

import com.intellij.database.model.DasForeignKey;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/** A REFERENCES clause of a column, or a FOREIGN KEY clause of the table. */
public interface SqlForeignKeyDefinition extends SqlElement, DasForeignKey {
  /** The identifier of the CONSTRAINT name; null for an unnamed key. */
  @Nullable PsiElement getNameElement();
}
