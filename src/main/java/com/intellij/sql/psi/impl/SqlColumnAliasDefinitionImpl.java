package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlColumnAliasDefinition;

/** A select target's alias ({@code name AS nm}) or a name of a column alias list ({@code CREATE VIEW v (a, b)}): a column's explicit name. */
final class SqlColumnAliasDefinitionImpl extends SqlAsExpressionImpl implements SqlColumnAliasDefinition {
  /**
   * Name, expression and scopes all come from SqlAsExpressionImpl; this class adds only the column
   * alias interface.
   */
  SqlColumnAliasDefinitionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
