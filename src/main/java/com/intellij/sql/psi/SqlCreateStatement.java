package com.intellij.sql.psi;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A CREATE statement: the object it defines and the definitions inside it (columns, arguments ...). */
public interface SqlCreateStatement extends SqlStatement, DasObject {
  /** The definitions of objects of {@code kind} in the statement; all of them for a null kind. */
  @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind);

  /** The identifier or reference that names the defined object; null for an unnamed one. */
  @Nullable PsiElement getNameElement();
}
