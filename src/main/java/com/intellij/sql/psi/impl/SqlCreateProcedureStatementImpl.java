package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateProcedureStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlRoutineDefinition;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * CREATE FUNCTION / CREATE PROCEDURE: the routine named by its function or procedure reference, its
 * parameter list, the type of its RETURNS (Oracle: RETURN) clause, and its body (the statements it holds).
 */
public class SqlCreateProcedureStatementImpl extends SqlDefinitionImpl implements SqlCreateProcedureStatement, SqlRoutineDefinition, DasRoutine {
  SqlCreateProcedureStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.ROUTINE);
  }

  /** A routine that a dialect's element factory makes of its node. */
  public SqlCreateProcedureStatementImpl(@NotNull ASTNode node) {
    super(node, ObjectKind.ROUTINE);
  }

  /** The routine as an index keeps it, its tree not loaded. */
  public SqlCreateProcedureStatementImpl(@NotNull SqlNamedElementStub<?> stub) {
    super(stub.getStubType());
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    // A function reference comes before a procedure reference, then the first reference child of
    // any type, then the superclass's name element.
    PsiElement ref = findReference(this, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE.toString());
    if (ref == null) ref = findReference(this, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE.toString());
    if (ref != null) return ref;
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlReferenceExpression) return c;
    }
    return super.getNameElement();
  }

  /** A function by its statement's node type, else a procedure. */
  @Override
  public @NotNull Kind getRoutineKind() {
    // This is a substring test on the type's name, so any node type named with FUNCTION is a
    // function; all others, unknown ones too, are procedures.
    return getNode().getElementType().toString().contains("FUNCTION") ? Kind.FUNCTION : Kind.PROCEDURE;
  }

  /** The parameters, in order (the return value is {@link #getReturnArgument()}); none without a parameter list. */
  @Override
  public @NotNull List<SqlParameterDefinitionImpl> getArguments() {
    List<SqlParameterDefinitionImpl> result = new ArrayList<>();
    // Only direct children of the parameter list count; a missing list gives an empty new list.
    PsiElement list = findChild(this, "SQL_PARAMETER_LIST");
    for (PsiElement c = list == null ? null : list.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlParameterDefinitionImpl) result.add((SqlParameterDefinitionImpl)c);
    }
    return result;
  }

  /** The type of the RETURNS (RETURN) clause, as an argument; null for none. */
  @Override
  public @Nullable DasArgument getReturnArgument() {
    // No RETURNS or RETURN clause means no return argument, so a procedure yields null here.
    DataType dataType = getReturnType();
    if (dataType == null) return null;
    // Captured because inside the anonymous class below, this is the argument, not the routine.
    SqlCreateProcedureStatementImpl routine = this;
    // Built on each call; an anonymous class compares by identity, so two calls never give equal
    // objects.
    return new DasArgument() {
      @Override public @NotNull ArgumentDirection getArgumentDirection() { return ArgumentDirection.RETURN; }
      @Override public @NotNull DataType getDataType() { return dataType; }
      @Override public @Nullable String getDefault() { return null; }
      @Override public boolean isNotNull() { return false; }
      // Position 0 and an empty name: the return value has neither a place among the parameters
      // nor a name.
      @Override public short getPosition() { return 0; }
      @Override public @NotNull String getName() { return ""; }
      @Override public @NotNull ObjectKind getKind() { return ObjectKind.ARGUMENT; }
      @Override public @Nullable DasObject getDasParent() { return routine; }
    };
  }

  /** The type of the RETURNS (RETURN) clause; null for none. */
  protected @Nullable DataType getReturnType() {
    PsiElement returns = findChild(this, "SQL_RETURNS_CLAUSE");
    if (returns == null) returns = findChild(this, "SQL_RETURN_CLAUSE");
    // getChildOfType returns null for a null parent, so a missing clause falls through to a null
    // type.
    SqlTypeElement type = PsiTreeUtil.getChildOfType(returns, SqlTypeElement.class);
    return type == null ? null : type.getDataType();
  }

  /** The statements of the body. */
  @Override
  public @NotNull JBIterable<? extends PsiElement> getBody() {
    List<PsiElement> result = new ArrayList<>();
    for (SqlElement c : getChildElements()) {
      // Only direct children count, matched by the suffix of their node type's name.
      if (c.getNode().getElementType().toString().endsWith("_STATEMENT")) result.add(c);
    }
    return JBIterable.from(result);
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    // Only arguments are model children; a null kind asks for all of them.
    return kind == null || kind == ObjectKind.ARGUMENT ? JBIterable.from(getArguments()) : JBIterable.empty();
  }
}
