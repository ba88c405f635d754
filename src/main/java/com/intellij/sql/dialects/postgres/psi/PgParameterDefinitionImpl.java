/*
 * PSI for a routine parameter in PostgreSQL dialects, built from its AST node; the base parameter
 * definition supplies all its behavior.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlParameterDefinitionImpl;
import org.jetbrains.annotations.NotNull;

/** A routine's parameter in PostgreSQL's dialects. */
public class PgParameterDefinitionImpl extends SqlParameterDefinitionImpl {
  public PgParameterDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }
}
