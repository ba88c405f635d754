/*
 * A PSI node for an Oracle query's MODEL clause, adding nothing to the shared SQL clause node it
 * extends.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlClauseImpl;
import org.jetbrains.annotations.NotNull;

/** A query's MODEL clause. */
public class OraModelClauseImpl extends SqlClauseImpl {
  public OraModelClauseImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
