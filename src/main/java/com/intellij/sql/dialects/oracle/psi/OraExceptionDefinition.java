package com.intellij.sql.dialects.oracle.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlVariableDefinitionImpl;
import org.jetbrains.annotations.NotNull;

/** A declared exception of a block or package (e EXCEPTION;). */
public class OraExceptionDefinition extends SqlVariableDefinitionImpl {
  public OraExceptionDefinition(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Parsed as a variable definition, but reports EXCEPTION so that it is not taken for a variable.
   */
  @Override
  public @NotNull ObjectKind getKind() {
    return ObjectKind.EXCEPTION;
  }
}
