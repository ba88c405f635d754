/*
 * Collects the reference expressions among a list node's child elements, in source order, so
 * callers get the named items without the list's other children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** A parenthesized list of references: the references among its children (KEYS(a) gives a). */
final class SqlReferenceListImpl extends SqlElementImpl implements SqlReferenceList {
  SqlReferenceListImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public @NotNull List<SqlReferenceExpression> getReferenceList() {
    // A new list on each call; it is empty when no child is a reference, as in KEYS().
    List<SqlReferenceExpression> result = new ArrayList<>();
    for (SqlElement c : getChildElements()) {
      // Any other kind of child element fails this check and is left out.
      if (c instanceof SqlReferenceExpression) result.add((SqlReferenceExpression)c);
    }
    return result;
  }
}
