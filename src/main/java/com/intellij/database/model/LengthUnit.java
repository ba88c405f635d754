package com.intellij.database.model;

/** What a character type's length counts. */
public enum LengthUnit {
  /**
   * BYTE, CHAR and DIGIT: the length counts bytes, characters or digits.
   */
  BYTE,
  CHAR,
  DIGIT,
  NONE
}
