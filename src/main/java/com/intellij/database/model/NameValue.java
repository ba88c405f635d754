package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/** A named value of an element's option list, e.g. a table property {@code 'transactional'='true'}. */
public final class NameValue {
  public final @NotNull String name;
  public final @NotNull String value;

  public NameValue(@NotNull String name, @NotNull String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    // Both parts count: a=1 and a=2 differ.
    return o instanceof NameValue && name.equals(((NameValue)o).name) && value.equals(((NameValue)o).value);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares.
    return Objects.hash(name, value);
  }

  @Override
  public String toString() {
    // For example "transactional=true"; neither part is quoted or escaped.
    return name + "=" + value;
  }
}
