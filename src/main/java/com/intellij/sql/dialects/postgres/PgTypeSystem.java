/*
 * Maps PostgreSQL's short type names onto the standard's spellings, so int4 and integer, or
 * timestamptz and timestamp with time zone, compare as one type; callers share the single
 * INSTANCE.
 */
package com.intellij.sql.dialects.postgres;

import com.intellij.sql.dialects.SqlTypeSystemBase;
import org.jetbrains.annotations.NotNull;

/** PostgreSQL's types: its short names (int4, float8, bool, varchar's long form …) read as the standard's. */
public class PgTypeSystem extends SqlTypeSystemBase {
  public static final PgTypeSystem INSTANCE = new PgTypeSystem();

  @Override
  public @NotNull String getNormalizedTypeName(@NotNull String name) {
    // The base normalization runs first and the switch sees only its result, so a bare float
    // becomes double precision like float8, and a name no case lists is returned as the base left
    // it.
    name = super.getNormalizedTypeName(name);
    switch (name) {
      case "int": case "int4": return "integer";
      case "int2": return "smallint";
      case "int8": return "bigint";
      case "float4": return "real";
      case "float8": case "float": return "double precision";
      case "bool": return "boolean";
      case "decimal": return "numeric";
      case "char": return "character";
      case "varchar": return "character varying";
      case "timestamptz": return "timestamp with time zone";
      case "timetz": return "time with time zone";
      default: return name;
    }
  }
}
