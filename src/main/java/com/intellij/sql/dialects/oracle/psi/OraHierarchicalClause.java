package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlClauseImpl;
import org.jetbrains.annotations.NotNull;

/** A hierarchical query's clause (START WITH … CONNECT BY …). */
public class OraHierarchicalClause extends SqlClauseImpl {
  /**
   * Adds nothing to the base clause; the class alone marks the hierarchical form.
   */
  public OraHierarchicalClause(@NotNull IElementType elementType) {
    super(elementType);
  }
}
