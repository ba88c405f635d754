package com.intellij.database.psi;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An object of a data source's model as a program element of the project. */
public interface DbElement extends PsiNamedElement, DasObject {
  /** The model element this stands for. */
  @NotNull DasObject getDelegate();

  /**
   * Never null for elements reached from a DbDataSource.
   */
  @NotNull DbDataSource getDataSource();

  /** The children of the model element of {@code kind} (all for null), as elements of the project. */
  @NotNull JBIterable<DbElement> getDasChildren(@Nullable ObjectKind kind);

  /**
   * The return type is narrowed to a project element. The data source itself has no parent and
   * returns null.
   */
  @Override
  @Nullable DbElement getParent();
}
