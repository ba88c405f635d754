package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlTypeElementImpl;
import org.jetbrains.annotations.NotNull;

/** A reference to an object type's rows (REF t). */
public class OraRefTypeElementImpl extends SqlTypeElementImpl {
  /**
   * The base type element as it is; its class marks the REF form.
   */
  public OraRefTypeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
