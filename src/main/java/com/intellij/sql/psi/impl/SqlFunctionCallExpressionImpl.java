/*
 * Models a function call whose children get regrouped: getChildElements folds the nodes from the
 * first '(' to the last ')' into one SqlExpressionListImpl, and the name and parameter lookups
 * then take the first reference and the first expression list among those regrouped children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A call: the function's reference, then its arguments. The parser leaves the parenthesized
 * arguments as the call's own children; they form the call's argument list element here.
 */
final class SqlFunctionCallExpressionImpl extends SqlElementImpl implements SqlFunctionCallExpression {
  SqlFunctionCallExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlFunctionCallExpression(this);
  }

  @Override
  protected @NotNull List<SqlElement> getChildElements() {
    List<SqlElement> children = super.getChildElements();
    if (children.stream().anyMatch(c -> c instanceof SqlExpressionListImpl)) return children;
    List<ASTNode> nodes = getChildNodes();
    // open is the first '(' and close the last ')': for f ( a , b ) they are 1 and 5, and with
    // f(g(x)) one list spans all of (g(x)).
    int open = -1;
    int close = -1;
    for (int i = 0; i < nodes.size(); i++) {
      String text = nodes.get(i).getText();
      if (open < 0 && text.equals("(")) open = i;
      if (text.equals(")")) close = i;
    }
    // With no '(', or no ')' after it (close stays -1 when there is none), the children stay as
    // they are.
    if (open < 0 || close < open) return children;
    // Node positions index the child elements here, so the two lists must line up one to one.
    List<SqlElement> result = new ArrayList<>(children.subList(0, open));
    result.add(new SqlExpressionListImpl(nodes.subList(open, close + 1), this));
    result.addAll(children.subList(close + 1, children.size()));
    // The result is written back into the list that super returned, in place.
    children.clear();
    children.addAll(result);
    return children;
  }

  @Override
  public @Nullable SqlReferenceExpression getNameElement() {
    // After the rewrite, references inside the parentheses sit under the list element, so only one
    // outside them is found here.
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlReferenceExpression) return (SqlReferenceExpression)c;
    }
    return null;
  }

  @Override
  public @Nullable SqlExpressionList getParameterList() {
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlExpressionList) return (SqlExpressionList)c;
    }
    return null;
  }

  /** No function definitions are loaded with the parser: every function takes positional arguments. */
  @Override
  public boolean getRequireNamedArguments() {
    return false;
  }

  @Override
  public boolean getRequirePositionalArguments() {
    return false;
  }
}
