package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The parenthesized list of a CREATE TABLE: column definitions and table constraints. A list that
 * the first pass left unparsed (one leaf of its text) is parsed by its dialect's lazy rule when its
 * children are first asked for; their offsets are then within the list's text.
 */
public class SqlTableElementListImpl extends SqlElementImpl {
  SqlTableElementListImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  protected @NotNull List<ASTNode> getChildNodes() {
    ASTNode node = getNode();
    if (node != null && node.getFirstChildNode() == null && getLanguage() instanceof SqlLanguageDialect dialect &&
        dialect.createParser() instanceof SqlParser parser) {
      ASTNode parsed = parser.parseLazy(node.getElementType(), node.getText());
      if (parsed != null) {
        List<ASTNode> result = new ArrayList<>();
        for (ASTNode c = parsed.getFirstChildNode(); c != null; c = c.getTreeNext()) {
          if (!SqlTokens.WS_TOKENS.contains(c.getElementType()) && !SqlTokens.COMMENT_TOKENS.contains(c.getElementType())) result.add(c);
        }
        return result;
      }
    }
    return super.getChildNodes();
  }
}
