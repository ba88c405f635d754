package com.intellij.sql.dialects;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.sql.psi.SqlType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An object that a DBMS has built in, so that no model holds it: a system column, a built-in access
 * method, a pseudo table. A dialect offers these to resolve and completion.
 */
public class ReservedEntity implements DasObject {
  public final String name;
  private final ObjectKind myKind;

  /**
   * Only the name and kind are kept; equals isn't overridden, so two entities with the same name
   * and kind stay distinct.
   */
  public ReservedEntity(@NotNull Dbms dbms, @NotNull String name, @NotNull ObjectKind kind) {
    this.name = name;
    myKind = kind;
  }

  @Override
  public @NotNull String getName() {
    return name;
  }

  @Override
  public @NotNull ObjectKind getKind() {
    return myKind;
  }

  @Override
  public @Nullable DasObject getDasParent() {
    // Being built in, no model object holds it, so it has no parent.
    return null;
  }

  @Override
  public String toString() {
    return myKind.code() + " " + name;
  }

  /** A built-in object with a type: a system column, a field of a built-in type. */
  public static class Typed extends ReservedEntity {
    public final SqlType type;

    /**
     * The type stays fixed for the object; loadEntities builds it from the type text in the file.
     */
    public Typed(@NotNull Dbms dbms, @NotNull String name, @NotNull ObjectKind kind, @NotNull SqlType type) {
      super(dbms, name, kind);
      this.type = type;
    }
  }
}
