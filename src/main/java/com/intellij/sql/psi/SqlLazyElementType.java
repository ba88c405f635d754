package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The type of a node that the first pass of a dialect's parser leaves unparsed (a CREATE TABLE's
 * element list): its text is parsed by the dialect's lazy rule of the type when its children are
 * first read, and what the rule leaves unread becomes an error among them.
 */
public class SqlLazyElementType extends ILazyParseableElementType {
  public SqlLazyElementType(@NotNull String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }

  public SqlLazyElementType(@NotNull String debugName, SqlLanguageDialect dialect) {
    super(debugName, dialect);
  }

  @Override
  protected ASTNode doParseContents(@NotNull ASTNode chameleon, PsiElement psi) {
    SqlLanguageDialect dialect = getDialect(chameleon);
    ASTNode root = dialect != null && dialect.createParser() instanceof SqlParser parser ? parser.parseLazy(this, chameleon.getChars()) : null;
    if (root == null) return null;
    // the rule's node of this type stands for the chameleon itself: its children take its place
    CompositeElement holder = new CompositeElement(this);
    for (ASTNode c = root.getFirstChildNode(); c != null; ) {
      ASTNode next = c.getTreeNext();
      if (c.getElementType() == this) {
        for (ASTNode d = c.getFirstChildNode(); d != null; ) {
          ASTNode after = d.getTreeNext();
          holder.rawAddChild((TreeElement)d);
          d = after;
        }
      }
      else {
        holder.rawAddChild((TreeElement)c);
      }
      c = next;
    }
    return holder.getFirstChildNode();
  }

  /** The dialect the chameleon is parsed in: the one it names, this type's, or its file's. */
  private @Nullable SqlLanguageDialect getDialect(@NotNull ASTNode chameleon) {
    Language language = chameleon instanceof LazyParseableElement lazy ? LANGUAGE_KEY.get(lazy) : null;
    if (language == null && getLanguage() instanceof SqlLanguageDialect) language = getLanguage();
    ASTNode root = chameleon;
    while (language == null && root.getTreeParent() != null) root = root.getTreeParent();
    if (language == null) language = root.getElementType().getLanguage();
    return language instanceof SqlLanguageDialect ? (SqlLanguageDialect)language : null;
  }
}
