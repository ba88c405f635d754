package com.intellij.database.model;

/** A routine of a database. */
public interface DasRoutine extends DasObject {
  enum Kind {
    FUNCTION,
    PROCEDURE,
    NONE
  }

  /**
   * Never null; NONE stands where the routine is neither FUNCTION nor PROCEDURE.
   */
  @org.jetbrains.annotations.NotNull Kind getRoutineKind();

  /** The arguments, the return argument among them where the routine has one. */
  @org.jetbrains.annotations.NotNull Iterable<? extends DasObject> getArguments();

  /** The argument that stands for the returned value, or null. */
  @org.jetbrains.annotations.Nullable DasArgument getReturnArgument();

  /** The name of the package that holds the routine, or null for a routine of its own. */
  default @org.jetbrains.annotations.Nullable String getPackageName() {
    DasObject parent = getDasParent();
    // Only a PACKAGE parent gives a name; any other parent, or none, gives null.
    return parent != null && parent.getKind() == ObjectKind.PACKAGE ? parent.getName() : null;
  }
}
