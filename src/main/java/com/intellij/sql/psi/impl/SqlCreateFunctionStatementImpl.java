package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** CREATE FUNCTION: the routine named by its reference; its clauses (arguments, body, language …) are its children. */
public class SqlCreateFunctionStatementImpl extends SqlDefinitionImpl implements SqlCreateStatement {
  SqlCreateFunctionStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.ROUTINE);
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    for (SqlElementImpl c : getChildElements()) {
      if (c instanceof SqlReferenceExpression) return c;
    }
    return super.getNameElement();
  }

  /** The definitions of its arguments. */
  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    return JBIterable.from(getChildElements()).filter(DasObject.class).filter(o -> kind == null || o.getKind() == kind);
  }
}
