/*
 * PSI for PL/pgSQL's RAISE statement, created from its element type; the base statement class
 * supplies all behavior.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import org.jetbrains.annotations.NotNull;

/** PL/pgSQL's RAISE. */
public class PgRaiseStatement extends SqlStatementImpl {
  public PgRaiseStatement(@NotNull IElementType type) {
    super(type);
  }
}
