package com.intellij.database.model;

/** The direction of a routine argument. */
public enum ArgumentDirection {
  IN,
  OUT,
  INOUT,
  RETURN,
  RESULT,
  SELF;

  /** The direction a catalog writes as one letter: I, O, B (both), R (return), T (table result), S (self); null for another. */
  public static ArgumentDirection of(char code) {
    return switch (code) {
      case 'I' -> IN;
      case 'O' -> OUT;
      case 'B' -> INOUT;
      case 'R' -> RETURN;
      case 'T' -> RESULT;
      case 'S' -> SELF;
      default -> null;
    };
  }

  /** Whether a value goes in through the argument: IN, INOUT. */
  public boolean isIn() {
    return this == IN || this == INOUT;
  }

  /** Whether a value comes out through the argument: OUT, INOUT. */
  public boolean isOut() {
    return this == OUT || this == INOUT;
  }
}
