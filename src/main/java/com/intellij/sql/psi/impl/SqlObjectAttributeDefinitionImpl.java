package com.intellij.sql.psi.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.types.DasType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDasTypeAwareElement;
import com.intellij.sql.psi.SqlTypeElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An attribute of an object type (CREATE TYPE t AS OBJECT (a NUMBER …)): its name and type. */
public class SqlObjectAttributeDefinitionImpl extends SqlDefinitionImpl implements SqlDasTypeAwareElement {
  SqlObjectAttributeDefinitionImpl(ASTNode node, SqlElementImpl parent) {
    // The definition is registered with the model as an OBJECT_ATTRIBUTE, whatever dialect parsed
    // it.
    super(node, parent, ObjectKind.OBJECT_ATTRIBUTE);
  }

  /** The attribute's type element; null where the source lacks it. */
  public @Nullable SqlTypeElement getTypeElement() {
    return PsiTreeUtil.getChildOfType(this, SqlTypeElement.class);
  }

  @Override
  public @NotNull DasType getDasType() {
    SqlTypeElement type = getTypeElement();
    // An attribute written without a type gives UNKNOWN rather than null, because the result is
    // declared not null.
    return type == null ? DasType.UNKNOWN : type.getDasType();
  }
}
