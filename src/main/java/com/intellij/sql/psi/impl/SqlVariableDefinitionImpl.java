package com.intellij.sql.psi.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.stubs.SqlTypedDefinitionStub;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A variable declaration of a block (DECLARE x NUMBER; a cursor, an exception): the variable it defines. */
public class SqlVariableDefinitionImpl extends SqlDefinitionImpl implements SqlVariableDefinition {
  /** A declaration that a dialect's element factory makes of its node. */
  public SqlVariableDefinitionImpl(@NotNull ASTNode node) {
    // Only the element type of the node is passed to the base constructor.
    super(node.getElementType());
  }

  /** The declaration as an index keeps it, its tree not loaded. */
  public SqlVariableDefinitionImpl(@NotNull SqlTypedDefinitionStub<SqlVariableDefinition> stub) {
    // Only the stub's element type is passed on; the tree stays unloaded.
    super(stub.getStubType());
  }

  @Override
  public @NotNull ObjectKind getKind() {
    ObjectKind kind = super.getKind();
    // A kind the base class leaves unknown counts as a variable; any other kind, such as a cursor,
    // is kept.
    return kind == ObjectKind.UNKNOWN_OBJECT ? ObjectKind.VARIABLE : kind;
  }

  @Override
  public @Nullable SqlTypeElement getTypeElement() {
    // Only direct children are searched, and the first type element wins; null when the
    // declaration writes no type.
    return PsiTreeUtil.getChildOfType(this, SqlTypeElement.class);
  }
}
