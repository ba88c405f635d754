package com.intellij.sql.psi;

import com.intellij.database.model.DasObject;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/** An element that defines a database object (a table, a column, an alias …) as the source tells it. */
public interface SqlDefinition extends SqlElement, DasObject {
  /** The identifier or reference that names the object; null for an unnamed one. */
  @Nullable PsiElement getNameElement();
}
