package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

/** The ON clause that names the table of a definition on it (CREATE MASK … ON table, CREATE PERMISSION … ON table). */
public final class SqlOnTargetClauseImpl extends SqlElementImpl {
  SqlOnTargetClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
