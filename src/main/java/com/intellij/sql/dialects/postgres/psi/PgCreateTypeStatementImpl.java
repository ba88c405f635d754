/*
 * Models PostgreSQL's CREATE TYPE as a database object of the object-type kind whose only database
 * children are the CHECK constraints found among its direct PSI children.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/** PostgreSQL's CREATE TYPE (an enum or a composite type) and CREATE DOMAIN: an object type, a domain's checks its children. */
public class PgCreateTypeStatementImpl extends SqlCreateStatementImpl<Object> {
  public PgCreateTypeStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @NotNull ObjectKind getKind() {
    return ObjectKind.OBJECT_TYPE;
  }

  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    // A kind filter other than CHECK can match nothing, so it yields an empty result without
    // walking the children; a null kind means any kind and so lists the checks.
    if (kind != null && kind != ObjectKind.CHECK) return JBIterable.empty();
    List<DasObject> checks = new ArrayList<>();
    // Only direct children are scanned, in source order, so a check nested deeper in the tree is
    // not listed.
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof DasObject check && check.getKind() == ObjectKind.CHECK) checks.add(check);
    }
    return JBIterable.from(checks);
  }
}
