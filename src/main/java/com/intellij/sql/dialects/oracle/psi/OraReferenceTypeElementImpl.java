package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.model.DataType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlTypeElementImpl;
import org.jetbrains.annotations.NotNull;

/** A type taken from an object (t.c%TYPE, t%ROWTYPE). */
public class OraReferenceTypeElementImpl extends SqlTypeElementImpl {
  public OraReferenceTypeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /** A user's type, named as written (hr.point_t, t.c%TYPE). */
  @Override
  public @NotNull DataType getDataType() {
    // The whole text is the type's name, %TYPE or %ROWTYPE and any comments inside included;
    // nothing resolves it here.
    return DataType.of(getText());
  }
}
