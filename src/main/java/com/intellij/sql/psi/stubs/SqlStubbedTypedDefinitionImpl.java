package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlTypeElement;
import org.jetbrains.annotations.Nullable;

/** A definition of a typed object (a column …), of stub type T: its type as written. */
public interface SqlStubbedTypedDefinitionImpl<T> {
  /** The type element of the definition; null where none is written. */
  @Nullable SqlTypeElement getTypeElement();
}
