package com.intellij.database.model;

/** The direction of a routine argument. */
public enum ArgumentDirection {
  IN,
  OUT,
  INOUT,
  RETURN,
  RESULT,
  SELF
}
