package com.intellij.sql.dialects.cockroach;

import com.intellij.sql.dialects.postgres.PgTypeSystem;
import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/** CockroachDB's types: PostgreSQL's, with its own names for them (string, bytes, int as int8). */
public class CRoachTypeSystem extends PgTypeSystem {
  public static final CRoachTypeSystem INSTANCE = new CRoachTypeSystem();

  @Override
  public @NotNull String getNormalizedTypeName(@NotNull String name) {
    // Trimmed and lower-cased with Locale.ROOT, so " STRING " and "String" match in any default
    // locale. Other names reach PostgreSQL's rules unchanged.
    String lower = name.trim().toLowerCase(Locale.ROOT);
    switch (lower) {
      case "string": return "text";
      case "bytes": return "bytea";
      // All three spellings are 64-bit here, so each normalizes to bigint.
      case "int": case "integer": case "int64": return "bigint";
      default: return super.getNormalizedTypeName(name);
    }
  }
}
