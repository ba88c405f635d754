/*
 * Turns stored names of SQLite function kinds, generated-column kinds and conflict algorithms back
 * into enum constants, each through that enum's own valueOf.
 */
package com.intellij.database.dialects.sqlite.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the SQLite property values that {@code PropertyConverter.export} writes by name. */
public final class SqlitePropertyConverter {
  private SqlitePropertyConverter() {
  }

  public static @NotNull SqliteFunctionType importSqliteFunctionType(@NotNull String text) {
    // valueOf matches the exact constant name, case included; any other text throws
    // IllegalArgumentException.
    return SqliteFunctionType.valueOf(text);
  }

  public static @NotNull SqliteGeneratedColumnKind importSqliteGeneratedColumnKind(@NotNull String text) {
    return SqliteGeneratedColumnKind.valueOf(text);
  }

  public static @NotNull SqliteOnConflictAlgorithm importSqliteOnConflictAlgorithm(@NotNull String text) {
    return SqliteOnConflictAlgorithm.valueOf(text);
  }
}
