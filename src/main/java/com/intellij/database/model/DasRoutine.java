package com.intellij.database.model;

/** A routine of a database. */
public interface DasRoutine {
  enum Kind {
    FUNCTION,
    PROCEDURE,
    NONE
  }

  @org.jetbrains.annotations.NotNull Kind getRoutineKind();
}
