package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlTypeElementImpl;
import org.jetbrains.annotations.NotNull;

/** A ref cursor type (REF CURSOR [RETURN t]). */
public class OraRefCursorTypeElementImpl extends SqlTypeElementImpl {
  /**
   * The base type element as it is; its class marks the ref cursor.
   */
  public OraRefCursorTypeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
