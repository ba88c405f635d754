/*
 * The shared instance normalizes a type name in two steps: the base class normalizes it first,
 * then the switch folds synonyms into one canonical name.
 */
package com.intellij.sql.dialects.vertica;

import com.intellij.sql.dialects.SqlTypeSystemBase;
import org.jetbrains.annotations.NotNull;

/** Vertica's types: its synonyms (int8, float8, money …) read as the types they stand for. */
public class VertTypeSystem extends SqlTypeSystemBase {
  public static final VertTypeSystem INSTANCE = new VertTypeSystem();

  @Override
  public @NotNull String getNormalizedTypeName(@NotNull String name) {
    name = super.getNormalizedTypeName(name);
    switch (name) {
      // Every integer width folds to "int", so "int8" and "tinyint" both become "int".
      case "int": case "int8": case "integer": case "smallint": case "tinyint": case "bigint": return "int";
      case "float8": case "real": case "double precision": case "float": return "float";
      // "money" becomes "numeric", the same as "decimal".
      case "decimal": case "number": case "money": return "numeric";
      case "bool": return "boolean";
      case "character varying": return "varchar";
      case "character": return "char";
      // A name that is not listed comes back exactly as the base class normalized it.
      default: return name;
    }
  }
}
