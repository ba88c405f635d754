package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A CREATE statement of an object that holds no definitions of others: named by its first reference.
 * {@code T} is the element type of its stub.
 */
public class SqlCreateStatementImpl<T> extends SqlDefinitionImpl implements SqlCreateStatement {
  /**
   * Set only by the stub constructor; null for a statement made from a tree.
   */
  private SqlNamedElementStub<T> myNamedStub;

  protected SqlCreateStatementImpl(ASTNode node, SqlElementImpl parent, ObjectKind kind) {
    super(node, parent, kind);
  }

  /** A CREATE statement that a dialect's element factory makes of its node's type. */
  public SqlCreateStatementImpl(@NotNull IElementType type) {
    super(type);
  }

  /** A CREATE statement that a dialect's element factory makes of its node. */
  public SqlCreateStatementImpl(@NotNull ASTNode node) {
    super(node.getElementType());
  }

  /** The statement as an index keeps it, its tree not loaded. */
  public SqlCreateStatementImpl(@NotNull SqlNamedElementStub<T> stub) {
    super(stub.getStubType());
    // Kept so getStub can answer without loading the tree.
    myNamedStub = stub;
  }

  /** The stub while the tree isn't loaded; null once it is. */
  public @Nullable SqlNamedElementStub<T> getStub() {
    return myNamedStub;
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    // The first reference expression in child order names it, so references after the name never
    // replace it.
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression) return c;
    }
    return super.getNameElement();
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    // Such objects hold no definitions, so there are no model children of any kind.
    return JBIterable.empty();
  }
}
