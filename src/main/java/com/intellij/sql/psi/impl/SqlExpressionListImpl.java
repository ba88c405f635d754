/*
 * Stands for a call's parenthesized arguments as an element with no tree node of its own: it holds
 * the run of nodes from '(' to ')' that SqlFunctionCallExpressionImpl cuts out, serves them as its
 * children, and rebuilds its text and offset from them.
 */
package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** The parenthesized arguments of a call: the nodes from its '(' to its ')'. */
final class SqlExpressionListImpl extends SqlElementImpl implements SqlExpressionList {
  private final List<ASTNode> myNodes;

  SqlExpressionListImpl(List<ASTNode> nodes, SqlElementImpl parent) {
    super(null, parent);
    // Copied, so later changes to the list passed in, such as the subList view the call hands
    // over, don't reach these nodes.
    myNodes = new ArrayList<>(nodes);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlExpressionList(this);
  }

  @Override
  protected @NotNull List<ASTNode> getChildNodes() {
    return myNodes;
  }

  @Override
  public @NotNull List<SqlExpression> getExpressionList() {
    List<SqlExpression> result = new ArrayList<>();
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlExpression) result.add((SqlExpression)c);
    }
    return result;
  }

  @Override
  public @NotNull String getText() {
    // Needs at least one node, since an empty list makes get(0) throw; the text is joined by
    // walking tree siblings from the first node to the last, so the nodes must be consecutive
    // siblings.
    ASTNode first = myNodes.get(0);
    ASTNode last = myNodes.get(myNodes.size() - 1);
    StringBuilder sb = new StringBuilder();
    for (ASTNode n = first; n != null; n = n.getTreeNext()) {
      sb.append(n.getText());
      if (n == last) break;
    }
    return sb.toString();
  }

  @Override
  public int getTextOffset() {
    return myNodes.get(0).getStartOffset();
  }
}
