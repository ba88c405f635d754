// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.tree.IElementType;

/**
 * Walks the tokens of a text for a parser (whitespace and comments are skipped) and builds the tree
 * from the markers that the parser opens and closes.
 */
public interface PsiBuilder extends UserDataHolder {
  CharSequence getOriginalText();

  IElementType getTokenType();

  String getTokenText();

  int getCurrentOffset();

  void advanceLexer();

  boolean eof();

  /** The type of the raw token (whitespace and comments included) steps away from the current one. */
  IElementType rawLookup(int steps);

  int rawTokenTypeStart(int steps);

  int rawTokenIndex();

  IElementType lookAhead(int steps);

  void remapCurrentToken(IElementType type);

  void setTokenTypeRemapper(ITokenTypeRemapper remapper);

  Marker mark();

  /** Marks an empty error at the current token. */
  void error(String messageText);

  /** The marker done last, when nothing was opened after it; else null. */
  Marker getLatestDoneMarker();

  ASTNode getTreeBuilt();

  /** A position in the token stream: it becomes a node when done, or vanishes. */
  interface Marker {
    Marker precede();

    void drop();

    void rollbackTo();

    void done(IElementType type);

    void collapse(IElementType type);

    void doneBefore(IElementType type, Marker before);

    void error(String message);

    void errorBefore(String message, Marker before);

    IElementType getTokenType();

    /** Where the node's start and end fall among the whitespace and comments next to them. */
    void setCustomEdgeTokenBinders(WhitespacesAndCommentsBinder left, WhitespacesAndCommentsBinder right);
  }
}
