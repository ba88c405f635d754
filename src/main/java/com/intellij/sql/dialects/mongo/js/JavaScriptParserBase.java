package com.intellij.sql.dialects.mongo.js;

import com.intellij.database.DatabaseBundle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.psi.tree.IElementType;

/** What the parts of the JavaScript parser share: the builder, the parser they belong to, and token checks. */
public abstract class JavaScriptParserBase {
  /** The nesting of object literals past which their braces are read without nodes. */
  protected static final int MAX_TREE_DEPTH = 100;

  /** A node's start takes in a doc comment right before it (only whitespace between). */
  protected static final WhitespacesAndCommentsBinder INCLUDE_DOC_COMMENT_AT_LEFT = (tokens, atStreamEdge) -> {
    // Walks back from the node's start over whitespace only. The nearest doc comment is taken in;
    // any other token stops the search. Example: [DOC_COMMENT, WHITE_SPACE] gives 0, so both join
    // the node.
    for (int i = tokens.size() - 1; i >= 0; i--) {
      if (tokens.get(i) == JSElementTypes.DOC_COMMENT) return i;
      if (tokens.get(i) != JSElementTypes.WHITE_SPACE) break;
    }
    // Otherwise every token before the node stays outside it.
    return tokens.size();
  };

  protected final JavaScriptParser myJavaScriptParser;
  protected final PsiBuilder builder;

  protected JavaScriptParserBase(JavaScriptParser parser) {
    myJavaScriptParser = parser;
    builder = parser.builder;
  }

  /** Takes the token when it is of the type; else reports the message of the key and takes nothing. */
  protected static boolean checkMatches(PsiBuilder builder, IElementType type, String messageKey) {
    if (builder.getTokenType() == type) {
      builder.advanceLexer();
      return true;
    }
    // On a mismatch nothing is consumed, so the caller carries on at the same token.
    builder.error(DatabaseBundle.message(messageKey));
    return false;
  }

  /** A name: an identifier, or a word that is a keyword only in some places (get, of, async …). */
  protected boolean isIdentifierToken(IElementType type) {
    return JSElementTypes.JS_IDENTIFIER_TOKENS_SET.contains(type);
  }

  /** Whether a line ends between the token before and the current one. */
  protected static boolean hasSemanticLinefeedBefore(PsiBuilder builder) {
    // The end of the text counts as a line break, so a last statement needs no ';'.
    if (builder.eof()) return true;
    // Looks back over the whitespace and comments just before the current token. rawLookup(-1) is
    // the raw token right before it.
    for (int i = -1; builder.rawLookup(i) != null && isSkipped(builder.rawLookup(i)); i--) {
      if (containsLineBreak(builder, i)) return true;
    }
    return false;
  }

  /** Whether a line ends between the current token and the next one. */
  protected static boolean hasSemanticLinefeedAfter(PsiBuilder builder) {
    for (int i = 1; builder.rawLookup(i) != null && isSkipped(builder.rawLookup(i)); i++) {
      if (containsLineBreak(builder, i)) return true;
    }
    // Only when no raw token at all follows does the end count as a line break.
    return builder.rawLookup(1) == null;
  }

  private static boolean isSkipped(IElementType type) {
    return type == JSElementTypes.WHITE_SPACE || JSElementTypes.COMMENTS.contains(type);
  }

  private static boolean containsLineBreak(PsiBuilder builder, int steps) {
    // A raw token's text runs from its start to the next one's. Example: starts 10 and 13 cover
    // characters 10 to 12.
    int start = builder.rawTokenTypeStart(steps);
    int end = builder.rawTokenTypeStart(steps + 1);
    CharSequence text = builder.getOriginalText();
    for (int i = start; i < end; i++) {
      // Only '\n' counts as a line break.
      if (text.charAt(i) == '\n') return true;
    }
    return false;
  }
}
