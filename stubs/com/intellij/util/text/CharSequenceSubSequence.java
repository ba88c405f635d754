// Plain stand-in for the host IDE platform class com.intellij.util.text.CharSequenceSubSequence.
package com.intellij.util.text;

import org.jetbrains.annotations.NotNull;

/** The characters {@code start} (inclusive) to {@code end} (exclusive) of a text, without copying them. */
public class CharSequenceSubSequence implements CharSequence {
  private final CharSequence myChars;
  private final int myStart;
  private final int myEnd;

  public CharSequenceSubSequence(@NotNull CharSequence chars, int start, int end) {
    if (start < 0 || end > chars.length() || start > end) {
      throw new IndexOutOfBoundsException("chars.length=" + chars.length() + ", start=" + start + ", end=" + end);
    }
    myChars = chars;
    myStart = start;
    myEnd = end;
  }

  @Override
  public int length() {
    return myEnd - myStart;
  }

  @Override
  public char charAt(int index) {
    return myChars.charAt(myStart + index);
  }

  @Override
  public @NotNull CharSequence subSequence(int start, int end) {
    return new CharSequenceSubSequence(myChars, myStart + start, myStart + end);
  }

  @Override
  public @NotNull String toString() {
    return myChars.subSequence(myStart, myEnd).toString();
  }
}
