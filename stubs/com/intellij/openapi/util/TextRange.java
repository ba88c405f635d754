// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

import org.jetbrains.annotations.NotNull;

/** A range of offsets in a text: start inclusive, end exclusive. */
public class TextRange {
  public static final TextRange EMPTY_RANGE = new TextRange(0, 0);

  private final int myStartOffset;
  private final int myEndOffset;

  public TextRange(int startOffset, int endOffset) {
    if (startOffset > endOffset || startOffset < 0) {
      throw new IllegalArgumentException("Invalid range [" + startOffset + ", " + endOffset + ")");
    }
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public int getEndOffset() {
    return myEndOffset;
  }

  public static @NotNull TextRange from(int offset, int length) {
    return create(offset, offset + length);
  }

  public static @NotNull TextRange create(int startOffset, int endOffset) {
    return new TextRange(startOffset, endOffset);
  }

  /** The smallest range that holds both. */
  public @NotNull TextRange union(@NotNull TextRange other) {
    return new TextRange(Math.min(getStartOffset(), other.getStartOffset()), Math.max(getEndOffset(), other.getEndOffset()));
  }

  public @NotNull CharSequence subSequence(@NotNull CharSequence text) {
    return text.subSequence(myStartOffset, myEndOffset);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TextRange r && r.myStartOffset == myStartOffset && r.myEndOffset == myEndOffset;
  }

  @Override
  public int hashCode() {
    return 31 * myStartOffset + myEndOffset;
  }

  @Override
  public String toString() {
    return "(" + myStartOffset + "," + myEndOffset + ")";
  }
}
