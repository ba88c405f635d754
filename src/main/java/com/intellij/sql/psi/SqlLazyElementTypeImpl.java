package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** How the text of a lazily parsed node ({@link SqlLazyElementType}) is parsed. */
public final class SqlLazyElementTypeImpl {
  private SqlLazyElementTypeImpl() {
  }

  /**
   * The first of the nodes that the chameleon's text parses into by the lazy rule of its type in its
   * dialect (what the rule leaves unread is an error among them); null where the dialect has no rule.
   */
  public static ASTNode doParseContent(@NotNull ASTNode chameleon, @NotNull SqlLazyElementType type) {
    // With no dialect, there is no parser, so the result is null.
    SqlLanguageDialect dialect = getDialect(chameleon, type);
    // Only an SqlParser has parseLazy; a dialect with any other parser gives null here.
    ASTNode root = dialect != null && dialect.createParser() instanceof SqlParser parser ? parser.parseLazy(type, chameleon.getChars()) : null;
    if (root == null) return null;
    // the rule's node of this type stands for the chameleon itself: its children take its place
    CompositeElement holder = new CompositeElement(type);
    for (ASTNode c = root.getFirstChildNode(); c != null; ) {
      // Taken before the move, because rawAddChild relinks c into the holder and its next sibling
      // changes.
      ASTNode next = c.getTreeNext();
      // A node of the chameleon's own type is flattened into its children, so the chameleon
      // doesn't hold a copy of itself.
      if (c.getElementType() == type) {
        for (ASTNode d = c.getFirstChildNode(); d != null; ) {
          // Saved before the move for the same reason as next.
          ASTNode after = d.getTreeNext();
          holder.rawAddChild((TreeElement)d);
          d = after;
        }
      }
      else {
        // Other top nodes, such as the error for text the rule left unread, are kept as they are.
        holder.rawAddChild((TreeElement)c);
      }
      c = next;
    }
    // Null if the rule produced no nodes.
    return holder.getFirstChildNode();
  }

  /** The element of the lazily parsed node whose text a builder parses, as the builder keeps it. */
  public static final Key<PsiElement> CHAMELEON_ELEMENT = Key.create("SQL_CHAMELEON_ELEMENT");

  /** Lets the rules that parse a lazily parsed node's text with the builder find the node's element. */
  public static void setChameleonElement(@Nullable PsiElement chameleon, @NotNull PsiBuilder builder) {
    // Stored on the builder; null clears any element set before.
    builder.putUserData(CHAMELEON_ELEMENT, chameleon);
  }

  /** The dialect the chameleon is parsed in: the one it names, this type's, or its file's. */
  public static @Nullable SqlLanguageDialect getDialect(@NotNull ASTNode chameleon, @NotNull SqlLazyElementType type) {
    // A language stored on the lazy node comes first.
    Language language = chameleon instanceof LazyParseableElement lazy ? ILazyParseableElementType.LANGUAGE_KEY.get(lazy) : null;
    // The type's language is used only if it is a dialect; a type bound to generic SQL falls
    // through.
    if (language == null && type.getLanguage() instanceof SqlLanguageDialect) language = type.getLanguage();
    ASTNode root = chameleon;
    while (language == null && root.getTreeParent() != null) root = root.getTreeParent();
    // With no other language, the top node's type decides, which is usually the file's type and so
    // the file's dialect.
    if (language == null) language = root.getElementType().getLanguage();
    // A language that isn't a dialect, generic SQL among them, gives null.
    return language instanceof SqlLanguageDialect ? (SqlLanguageDialect)language : null;
  }
}
