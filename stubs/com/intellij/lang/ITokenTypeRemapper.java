// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

/** Maps a lexed token type to the type that the parser sees. */
public interface ITokenTypeRemapper {
  IElementType filter(IElementType source, int start, int end, CharSequence text);
}
