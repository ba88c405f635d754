package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;
import java.util.Objects;

/**
 * A name as SQL code writes it: quoted (taken as it is) or plain (folded as the DBMS folds names, so
 * compared ignoring case).
 */
public final class ObjectName {
  public final @NotNull String name;
  public final boolean quoted;

  /**
   * Private: quoted() and plain() are the only ways to make one.
   */
  private ObjectName(@NotNull String name, boolean quoted) {
    this.name = name;
    this.quoted = quoted;
  }

  public static @NotNull ObjectName quoted(@NotNull String name) {
    return new ObjectName(name, true);
  }

  public static @NotNull ObjectName plain(@NotNull String name) {
    return new ObjectName(name, false);
  }

  /** Whether the object named {@code other} is this one. */
  public boolean matches(@NotNull String other) {
    // A plain name matches any casing: plain("Foo") matches "FOO", while quoted("Foo") matches
    // only "Foo".
    return quoted ? name.equals(other) : name.equalsIgnoreCase(other);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ObjectName)) return false;
    ObjectName that = (ObjectName)o;
    // A quoted name and a plain name are never equal, even with the same text.
    return quoted == that.quoted && (quoted ? name.equals(that.name) : name.equalsIgnoreCase(that.name));
  }

  @Override
  public int hashCode() {
    // Plain names hash lower-cased, so names equal ignoring case hash alike.
    return Objects.hash(quoted ? name : name.toLowerCase(Locale.ROOT), quoted);
  }

  @Override
  public String toString() {
    return name;
  }
}
