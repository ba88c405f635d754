/*
 * PSI for PL/pgSQL's RETURN statement, created from its element type; the base statement class
 * supplies all behavior.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import org.jetbrains.annotations.NotNull;

/** PL/pgSQL's RETURN. */
public class PgReturnStatement extends SqlStatementImpl {
  public PgReturnStatement(@NotNull IElementType type) {
    super(type);
  }
}
