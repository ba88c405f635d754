package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

/** An element of an SQL file's tree. */
public interface SqlElement extends PsiElement {
  /** Calls the visitor's method for this element's kind. */
  void accept(@NotNull SqlVisitor visitor);

  /** Lets each child element that is an SQL element accept the visitor, in order. */
  void acceptChildren(@NotNull SqlVisitor visitor);
}
