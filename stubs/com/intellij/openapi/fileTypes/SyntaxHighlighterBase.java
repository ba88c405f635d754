// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.editor.colors.TextAttributesKey;

import org.jetbrains.annotations.Nullable;

/** A highlighter's base: packs the keys of a token into the array that getTokenHighlights gives. */
public abstract class SyntaxHighlighterBase implements SyntaxHighlighter {
  private static final TextAttributesKey[] EMPTY = new TextAttributesKey[0];

  /** The key alone, or no key for null. */
  public static TextAttributesKey[] pack(@Nullable TextAttributesKey key) {
    return key == null ? EMPTY : new TextAttributesKey[]{key};
  }

  /** The base key under the key (drawn first, the key over it); a null one is left out. */
  public static TextAttributesKey[] pack(@Nullable TextAttributesKey base, @Nullable TextAttributesKey key) {
    if (base == null) return pack(key);
    if (key == null) return pack(base);
    return new TextAttributesKey[]{base, key};
  }
}
