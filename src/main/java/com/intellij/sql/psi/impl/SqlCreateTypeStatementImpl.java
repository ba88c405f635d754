package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasUserDefinedType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.types.DasType;
import com.intellij.database.types.DasTypeUtilsKt;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlDasTypeAwareElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.stubs.SqlDefinitionStub;
import com.intellij.sql.psi.stubs.SqlStubbedElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A CREATE TYPE statement; an alias type (CREATE TYPE t AS int …) names the type it stands for, as a typed
 * definition whose type element is that type (Oracle's collection type too: TABLE OF …, VARRAY(n) OF …).
 */
public class SqlCreateTypeStatementImpl extends SqlCreateStatementImpl implements DasUserDefinedType, SqlDasTypeAwareElement, SqlStubbedElement,
                                                                                 SqlTypedDefinition {
  /**
   * Set only by the stub constructor. The superclass's stub stays null here, since it is built
   * from the stub type alone; getStub is overridden to answer with this one.
   */
  private SqlDefinitionStub<?> myStub;

  SqlCreateTypeStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.OBJECT_TYPE);
  }

  /** A CREATE TYPE statement that a dialect's element factory makes of its node. */
  public SqlCreateTypeStatementImpl(@NotNull ASTNode node) {
    super(node.getElementType());
  }

  /** The statement as an index keeps it, its tree not loaded. */
  public SqlCreateTypeStatementImpl(@NotNull SqlDefinitionStub<?> stub) {
    super(stub.getStubType());
    myStub = stub;
  }

  @Override
  public @Nullable SqlDefinitionStub<?> getGreenStub() {
    return myStub;
  }

  @Override
  public @Nullable SqlDefinitionStub<?> getStub() {
    // The green stub is the only stub kept, so both methods answer the same.
    return getGreenStub();
  }

  /** The type the alias type stands for; null for other types. */
  public @Nullable SqlTypeElement getAliasedTypeElement() {
    for (SqlElement c : getChildElements()) {
      // The first direct type element child only; nested ones are not searched.
      if (c instanceof SqlTypeElement) return (SqlTypeElement)c;
    }
    return null;
  }

  @Override
  public @Nullable SqlTypeElement getTypeElement() {
    return getAliasedTypeElement();
  }

  @Override
  public @NotNull DataType getDataType() {
    SqlTypeElement type = getAliasedTypeElement();
    // Never null: a type that names no aliased type gives UNKNOWN.
    return type == null ? DataType.UNKNOWN : type.getDataType();
  }

  @Override
  public @NotNull SqlType getSqlType() {
    // Built from the data type, so a type without an alias gets the one made from UNKNOWN.
    return SqlTypeFactory.of(getDataType(), null);
  }

  @Override
  public @Nullable String getDefault() {
    return null;
  }

  @Override
  public boolean isNotNull() {
    return false;
  }

  /** The type that UNDER names (the supertype of an object type); null where none is named. */
  public @Nullable SqlReferenceExpression getSuperTypeReference() {
    PsiElement under = findPsiChildByType(SqlCommonKeywords.SQL_UNDER);
    // The first reference expression anywhere after UNDER among its siblings; null if none
    // follows.
    return under == null ? null : com.intellij.psi.util.PsiTreeUtil.getNextSiblingOfType(under, SqlReferenceExpression.class);
  }

  @Override
  public @NotNull DasType getDasType() {
    return DasTypeUtilsKt.createAliasType(this);
  }
}
