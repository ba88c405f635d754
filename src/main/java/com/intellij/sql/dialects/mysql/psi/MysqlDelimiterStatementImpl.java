/*
 * Represents a statement that sets the delimiter, reading the text of its trailing delimiter or
 * semicolon token lazily and caching it until PSI caches are cleared.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlStatementImpl;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MysqlDelimiterStatementImpl extends SqlStatementImpl {
  /**
   * Null means not yet computed, and an empty string records a computed "no delimiter" result.
   */
  private volatile String myDelimiter;

  public MysqlDelimiterStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public void clearCaches() {
    super.clearCaches();
    myDelimiter = null;
  }

  @Nullable
  public String getDelimiter() {
    // nullize turns the cached empty string back into null for callers.
    if (myDelimiter != null) return StringUtil.nullize(myDelimiter);

    PsiElement child = getLastChild();
    IElementType type = child == null || child.getNode() == null ? null : child.getNode().getElementType();
    // Only these two token types count; any other last child, or none, caches the empty string.
    boolean isDelimiter = type == SqlTokens.MYSQL_DELIMITER_TOKEN || type == SqlTokens.SQL_SEMICOLON;

    return myDelimiter = isDelimiter ? Objects.requireNonNull(child).getText() : "";
  }
}
