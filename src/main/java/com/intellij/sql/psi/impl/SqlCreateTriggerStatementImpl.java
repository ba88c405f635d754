package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** CREATE TRIGGER: the trigger named by its trigger reference or identifier; its turn and events follow the name. */
class SqlCreateTriggerStatementImpl extends SqlDefinitionImpl implements SqlCreateTriggerStatement {
  SqlCreateTriggerStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.TRIGGER);
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    PsiElement ref = findReference(this, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE.toString());
    return ref != null ? ref : super.getNameElement();
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    return JBIterable.empty();
  }
}
