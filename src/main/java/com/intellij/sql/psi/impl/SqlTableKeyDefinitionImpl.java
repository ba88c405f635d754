package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.MultiRef;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import org.jetbrains.annotations.NotNull;

/** PRIMARY KEY or UNIQUE, of a column (its column) or of the table (its column list); named by CONSTRAINT. */
class SqlTableKeyDefinitionImpl extends SqlDefinitionImpl implements SqlTableKeyDefinition {
  private final boolean myPrimary;

  SqlTableKeyDefinitionImpl(ASTNode node, SqlElementImpl parent, boolean primary) {
    super(node, parent, ObjectKind.KEY);
    // This is fixed at creation: the caller tells PRIMARY KEY from UNIQUE.
    myPrimary = primary;
  }

  @Override
  public boolean isPrimary() {
    return myPrimary;
  }

  @Override
  public @NotNull MultiRef<? extends DasObject> getColumnsRef() {
    // PRIMARY KEY ((a, b), c) of CQL: the columns of the first reference list (the partition key)
    com.intellij.sql.psi.SqlReferenceList list = com.intellij.psi.util.PsiTreeUtil.getChildOfType(this, com.intellij.sql.psi.SqlReferenceList.class);
    // Without a reference list, the columns are looked up from the key element itself, as for a
    // key written on one column.
    return list != null ? columns(list, false) : columns(this, true);
  }
}
