package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** A declaration of a variable (a cursor, an exception …) in a block: its name and its type as written. */
public interface SqlVariableDefinition extends SqlElement, SqlDasTypeAwareElement {
  /** The type element of the declaration; null where none is written. */
  @Nullable SqlTypeElement getTypeElement();
}
