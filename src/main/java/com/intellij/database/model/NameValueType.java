/*
 * Holds an immutable triple of name, value and type name, where only the name must be non-null.
 * Equality compares the name exactly and the value and type with null-tolerant checks, and the
 * hash uses the same three fields.
 */
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/** A named value with the name of its type, such as an extended property of an element. */
public final class NameValueType {
  private final String myName;
  private final String myValue;
  private final String myType;

  public NameValueType(@NotNull String name, @Nullable String value, @Nullable String type) {
    myName = name;
    myValue = value;
    myType = type;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @Nullable String getValue() {
    return myValue;
  }

  public @Nullable String getType() {
    return myType;
  }

  @Override
  public boolean equals(Object o) {
    // A null or non-matching object fails the pattern test, so it is never equal.
    return o instanceof NameValueType v && myName.equals(v.myName) && Objects.equals(myValue, v.myValue) && Objects.equals(myType, v.myType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myName, myValue, myType);
  }
}
