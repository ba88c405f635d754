package com.intellij.database.util;

import com.intellij.database.model.ObjectKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * The path of an object by kind and name from the top: {@code database/schema/table}. Two paths are
 * equal when their names and kinds are equal at every level, so objects of two models that stand
 * at the same place have equal paths.
 */
public final class ObjectPath {
  public final @Nullable ObjectPath parent;
  public final @NotNull ObjectKind kind;
  private final @NotNull String myName;
  /** The object's name. */
  public final @NotNull String name;

  private ObjectPath(@Nullable ObjectPath parent, @NotNull String name, @NotNull ObjectKind kind) {
    this.parent = parent;
    this.kind = kind;
    myName = name;
    this.name = name;
  }

  /** A path of one level. */
  public static @NotNull ObjectPath create(@NotNull String name, @NotNull ObjectKind kind) {
    return new ObjectPath(null, name, kind);
  }

  /** The path of a child of this path's object. */
  public @NotNull ObjectPath append(@NotNull String name, @NotNull ObjectKind kind) {
    return new ObjectPath(this, name, kind);
  }

  public @NotNull String getName() {
    return myName;
  }

  /** The names from the top joined with dots: {@code schema.table.column}. */
  public @NotNull String getDisplayName() {
    // Kinds are left out, so paths of different kinds can show the same display name.
    return parent == null ? myName : parent.getDisplayName() + "." + myName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ObjectPath)) return false;
    ObjectPath p = (ObjectPath)o;
    // Parents are compared recursively, so every level must match; the kind counts as well, so a
    // table and a view of one name differ.
    return kind.equals(p.kind) && myName.equals(p.myName) && Objects.equals(parent, p.parent);
  }

  @Override
  public int hashCode() {
    // Hashes the fields that equals compares, with the parent hashed recursively, so the cost
    // grows with depth.
    return Objects.hash(parent, kind, myName);
  }

  @Override
  public String toString() {
    return kind + ":" + getDisplayName();
  }
}
