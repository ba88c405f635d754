package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import org.jetbrains.annotations.NotNull;

/** A time stamp AT TIME ZONE or AT LOCAL. */
public class OraWithTimeZoneExpressionImpl extends SqlExpressionImpl {
  /**
   * The base expression as it is; the class alone marks the time zone form.
   */
  public OraWithTimeZoneExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
