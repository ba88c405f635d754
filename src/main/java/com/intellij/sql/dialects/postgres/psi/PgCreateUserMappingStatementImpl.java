/*
 * Represents a PostgreSQL CREATE USER MAPPING statement as a USER_MAPPING model object with no
 * name element. Its name is read from the stub when one exists, or else from the user reference in
 * the statement. StringUtil.notNullize keeps the name non-null even when neither source provides
 * one.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.util.ObjectUtils;

import org.jetbrains.annotations.NotNull;

public class PgCreateUserMappingStatementImpl extends SqlCreateStatementImpl<PgCreateUserMappingStatementImpl> {
  public PgCreateUserMappingStatementImpl(ASTNode node) {
    super(node);
  }

  public PgCreateUserMappingStatementImpl(SqlNamedElementStub<PgCreateUserMappingStatementImpl> stub) {
    super(stub);
  }

  @NotNull
  @Override
  public ObjectKind getKind() {
    return ObjectKind.USER_MAPPING;
  }

  @Override
  public SqlNameElement getNameElement() {
    // There is no name element, so getName derives the name itself.
    return null;
  }

  @NotNull
  @Override
  public String getName() {
    // The stub is preferred whenever present, so the name can be read without the AST.
    SqlNamedElementStub<?> stub = getStub();
    if (stub != null) {
      return StringUtil.notNullize(stub.getName());
    }
    // If the user reference child is missing or is not a reference expression, the name still
    // comes back non-null.
    SqlReferenceExpression userRef = ObjectUtils.tryCast(findChildByType(SqlCompositeElementTypes.SQL_USER_REFERENCE), SqlReferenceExpression.class);
    return StringUtil.notNullize(userRef == null ? null : userRef.getName());
  }
}
