// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

import java.util.List;

/** Where a node's edge falls among the whitespace and comments next to it. */
public interface WhitespacesAndCommentsBinder {
  /**
   * tokens: the whitespace and comments at the edge, in text order; atStreamEdge: they reach the
   * start or end of the text. Returns how many of them lie before the edge.
   */
  int getEdgePosition(List<? extends IElementType> tokens, boolean atStreamEdge);
}
