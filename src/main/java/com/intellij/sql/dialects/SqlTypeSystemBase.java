package com.intellij.sql.dialects;

import com.intellij.database.model.DataType;
import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/** A dialect's types: how a type written in the dialect reads. A dialect's type system maps its synonyms. */
public abstract class SqlTypeSystemBase {
  /** The type in one writing: the words of its specification in lower case, one space apart. */
  public @NotNull DataType normalizeType(@NotNull DataType type) {
    return DataType.of(type.getSpecification().trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT));
  }
}
