/*
 * Double dispatch over the SQL tree: an element's accept calls the method for its own kind (for
 * example, SqlBetweenExpressionImpl.accept calls visitSqlBetweenExpression). Every kind-specific
 * method here forwards to visitSqlElement. A subclass can therefore override one kind, or catch
 * every kind it leaves alone in visitSqlElement. No method here descends into an element's
 * children, so any walk over the tree has to be written by the subclass.
 */
package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;

/** Visits SQL elements by kind; each kind's method goes to {@link #visitSqlElement} unless overridden. */
public class SqlVisitor {
  /**
   * Does nothing by default, so a bare SqlVisitor ignores every element. Overriding this one
   * method gives a fallback for all kinds whose own method isn't overridden.
   */
  public void visitSqlElement(@NotNull SqlElement o) {
  }

  public void visitSqlQueryExpression(@NotNull SqlQueryExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlSelectClause(@NotNull SqlSelectClause o) {
    visitSqlElement(o);
  }

  public void visitSqlSelectOption(@NotNull SqlSelectOption o) {
    visitSqlElement(o);
  }

  public void visitSqlAsExpression(@NotNull SqlAsExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlFromClause(@NotNull SqlFromClause o) {
    visitSqlElement(o);
  }

  public void visitSqlJoinExpression(@NotNull SqlJoinExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlJoinConditionClause(@NotNull SqlJoinConditionClause o) {
    visitSqlElement(o);
  }

  public void visitSqlUsingClause(@NotNull SqlUsingClause o) {
    visitSqlElement(o);
  }

  public void visitSqlWhereClause(@NotNull SqlWhereClause o) {
    visitSqlElement(o);
  }

  public void visitSqlGroupByClause(@NotNull SqlGroupByClause o) {
    visitSqlElement(o);
  }

  public void visitSqlHavingClause(@NotNull SqlHavingClause o) {
    visitSqlElement(o);
  }

  public void visitSqlLimitClause(@NotNull SqlLimitClause o) {
    visitSqlElement(o);
  }

  public void visitSqlOffsetClause(@NotNull SqlOffsetClause o) {
    visitSqlElement(o);
  }

  public void visitSqlOrderByClause(@NotNull SqlOrderByClause o) {
    visitSqlElement(o);
  }

  public void visitSqlFunctionCallExpression(@NotNull SqlFunctionCallExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlExpressionList(@NotNull SqlExpressionList o) {
    visitSqlElement(o);
  }

  public void visitSqlBetweenExpression(@NotNull SqlBetweenExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlUnaryExpression(@NotNull SqlUnaryExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlBinaryExpression(@NotNull SqlBinaryExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlLiteralExpression(@NotNull SqlLiteralExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlSetAssignment(@NotNull SqlSetAssignment o) {
    visitSqlElement(o);
  }

  public void visitSqlReferenceExpression(@NotNull SqlReferenceExpression o) {
    visitSqlElement(o);
  }

  public void visitSqlIdentifier(@NotNull SqlIdentifier o) {
    visitSqlElement(o);
  }

  public void visitSqlTypeElement(@NotNull SqlTypeElement o) {
    // Unlike the other kinds, a type element is forwarded only when it is also an SqlElement. One
    // that isn't is dropped silently, and visitSqlElement never sees it.
    if (o instanceof SqlElement) visitSqlElement((SqlElement)o);
  }
}
