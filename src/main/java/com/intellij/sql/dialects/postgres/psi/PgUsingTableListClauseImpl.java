/*
 * PSI for the USING table list of a DELETE, created from its element type; the base clause class
 * supplies all behavior.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlClauseImpl;
import org.jetbrains.annotations.NotNull;

/** A DELETE's USING list of tables. */
public class PgUsingTableListClauseImpl extends SqlClauseImpl {
  public PgUsingTableListClauseImpl(@NotNull IElementType type) {
    super(type);
  }
}
