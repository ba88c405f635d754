// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.psi.tree.IElementType;

/** The bracket tokens that languages without their own share. */
public interface CustomHighlighterTokenType {
  IElementType L_BRACE = new IElementType("L_BRACE", null);
  IElementType R_BRACE = new IElementType("R_BRACE", null);
  IElementType L_PARENTH = new IElementType("L_PARENTH", null);
  IElementType R_PARENTH = new IElementType("R_PARENTH", null);
  IElementType L_BRACKET = new IElementType("L_BRACKET", null);
  IElementType R_BRACKET = new IElementType("R_BRACKET", null);
}
