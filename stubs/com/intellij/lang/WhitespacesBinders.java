// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

/** The usual edge binders. */
public final class WhitespacesBinders {
  /** A node's end: before the whitespace and comments that follow it. */
  public static final WhitespacesAndCommentsBinder DEFAULT_RIGHT_BINDER = (tokens, atStreamEdge) -> 0;

  private WhitespacesBinders() {
  }
}
