package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlTypeElementImpl;
import org.jetbrains.annotations.NotNull;

/** A PL/SQL record type (RECORD (a NUMBER, …)) or an object type's attributes. */
public class OraRecordTypeElementImpl extends SqlTypeElementImpl {
  public OraRecordTypeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
