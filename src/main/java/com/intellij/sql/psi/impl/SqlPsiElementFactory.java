package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Makes SQL elements from text, parsed with a dialect. */
public final class SqlPsiElementFactory {
  private SqlPsiElementFactory() {
  }

  /**
   * The data type that {@code text} starts with (a {@code SqlTypeElement}), parsed with the dialect's
   * lexer and the SQL type rule. What follows the type (a column's DEFAULT, NOT NULL …) is left
   * out, or, where {@code strict}, is an error. A text that starts with no type rule's type gives
   * its first word with the parenthesized sizes after it.
   */
  public static @NotNull PsiElement createDataTypeFromText(@NotNull String text, @NotNull SqlLanguageDialect dialect,
                                                           @Nullable Project project, @Nullable PsiElement context, boolean strict) {
    IElementType root = dialect.getFileElementType();
    PsiBuilder b = ((SqlParser)dialect.createParser())
      .adaptBuilder(root, new PsiBuilderImpl(dialect.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text));
    // The section wraps the type rule, so the built tree has the file's root type whether or not
    // the rule matched.
    PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(b, 0, GeneratedParserUtilBase._NONE_, null);
    // This is nesting level 1, inside the section opened at level 0.
    boolean parsed = Sql92DdlParsing.type_element(b, 1);
    // This is read before the section closes: any token left after the type is the tail that
    // strict mode rejects.
    boolean rest = !b.eof();
    // The section closes as the root node, so getTreeBuilt returns a tree whose first composite
    // child is the type.
    GeneratedParserUtilBase.exit_section_(b, 0, marker, root, parsed, true, GeneratedParserUtilBase.TRUE_CONDITION);
    ASTNode tree = b.getTreeBuilt();
    // The type is the first child that has children of its own, and leaf tokens before it are
    // skipped.
    ASTNode type = parsed ? firstComposite(tree) : null;
    // Without strict, "INT DEFAULT 0" still gives INT. With strict, it throws.
    if (strict && (type == null || rest)) throw new IllegalArgumentException("not a data type: " + text);
    StringBuilder tokens = new StringBuilder();
    if (type != null) SqlTypeElementTextImpl.appendTokens(type, tokens);
    else leadingWord(tree, tokens);
    // The first argument is the type's source text and the second its token string. Without a
    // type, both are the fallback's tokens.
    return new SqlTypeElementTextImpl(type != null ? type.getText() : tokens.toString(), tokens.toString(), dialect);
  }

  /**
   * The reference of {@code type} that {@code text} writes (a name with its qualifiers), parsed with the dialect's
   * lexer; null where the text is no such name or more follows it. The reference stands at {@code context}: an
   * element of the dialect is its tree's parent, so the reference is read in that element's file and query.
   */
  public static @Nullable SqlReferenceExpression createReferenceFromText(@NotNull String text, @NotNull SqlLanguageDialect dialect,
                                                                         @NotNull SqlReferenceElementType type, @Nullable PsiElement context) {
    IElementType root = dialect.getFileElementType();
    PsiBuilder b = ((SqlParser)dialect.createParser())
      .adaptBuilder(root, new PsiBuilderImpl(dialect.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text));
    PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(b, 0, GeneratedParserUtilBase._NONE_, null);
    // The reference must cover the whole text, so "a.b c" gives null.
    boolean parsed = SqlGeneratedParserUtil.parseReference(b, 1, type) && b.eof();
    GeneratedParserUtilBase.exit_section_(b, 0, marker, root, parsed, true, GeneratedParserUtilBase.TRUE_CONDITION);
    ASTNode tree = b.getTreeBuilt();
    // The section is closed and the tree built before returning, so the builder's markers stay
    // balanced even on failure.
    if (!parsed) return null;
    // Parenting the tree at a same-language context lets the reference be read in that element's
    // file and query. Otherwise the tree stands alone.
    PsiElement element = (context instanceof SqlElementImpl parent && parent.getLanguage() == dialect
                          ? new SqlElementImpl(tree, parent) : SqlElementImpl.createTree(tree, dialect)).getFirstChild();
    return element instanceof SqlReferenceExpression ? (SqlReferenceExpression)element : null;
  }

  private static @Nullable ASTNode firstComposite(ASTNode root) {
    for (ASTNode child = root.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      // A child with children of its own is composite, so leading whitespace and comment leaves
      // are passed over.
      if (child.getFirstChildNode() != null) return child;
    }
    return null;
  }

  /** The first token and, where a '(' follows it, the tokens up to its ')'. */
  private static void leadingWord(ASTNode root, StringBuilder sb) {
    int depth = 0;
    for (ASTNode leaf = firstLeaf(root); leaf != null; leaf = nextLeaf(leaf)) {
      IElementType type = leaf.getElementType();
      if (SqlTokens.WS_TOKENS.contains(type) || SqlTokens.COMMENT_TOKENS.contains(type)) continue;
      String t = leaf.getText();
      // The loop stops at the second top-level token unless it opens parentheses, so "NUMBER (10)"
      // keeps both parts.
      if (sb.length() > 0 && depth == 0 && !t.equals("(")) break;
      if (t.equals("(")) depth++;
      if (t.equals(")")) depth--;
      sb.append(t);
      // The loop stops at the ')' that closes the first group, and any later group is not read.
      if (depth == 0 && t.equals(")")) break;
    }
  }

  private static ASTNode firstLeaf(ASTNode node) {
    while (node.getFirstChildNode() != null) node = node.getFirstChildNode();
    return node;
  }

  private static @Nullable ASTNode nextLeaf(ASTNode node) {
    while (node != null && node.getTreeNext() == null) node = node.getTreeParent();
    return node == null ? null : firstLeaf(node.getTreeNext());
  }
}
