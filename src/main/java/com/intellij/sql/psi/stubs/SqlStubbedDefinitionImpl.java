package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A definition statement made of its node or, its tree not loaded, of the stub S that an index keeps
 * of it (the index is the host's).
 */
public class SqlStubbedDefinitionImpl<S extends SqlNamedElementStub<Object>> extends SqlCreateStatementImpl<Object> {
  /**
   * Made of a parsed node, with its tree loaded.
   */
  public SqlStubbedDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Made of an index's stub, its tree not loaded.
   */
  public SqlStubbedDefinitionImpl(@NotNull S stub) {
    super(stub);
  }

  @SuppressWarnings("unchecked")
  @Override
  public @Nullable S getStub() {
    // The cast holds as long as the stub is the S this element was made with.
    return (S)super.getStub();
  }

  /**
   * Offers {@code processor} the names that the definition implies for its own parts (a trigger's
   * OLD and NEW rows …), reached from its child {@code lastParent}; false where the processor stopped.
   * A definition that implies none offers nothing.
   */
  public boolean processImplicitContextDeclarations(SqlScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // True means continue: nothing was offered, so the processor never stopped.
    return true;
  }
}
