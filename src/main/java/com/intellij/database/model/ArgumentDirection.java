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

  /** Whether the argument stands for the routine's result: its return value or its result table. */
  public boolean isReturnOrResult() {
    return this == RETURN || this == RESULT;
  }
}
