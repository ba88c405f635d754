package com.intellij.database.dialects.hivebase.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the text of the Hive and Spark model properties back (they are written by name). */
public final class HiveBasePropertyConverter {
  private HiveBasePropertyConverter() {
  }

  /**
   * valueOf is exact and case-sensitive: "asc" throws IllegalArgumentException, and only "ASC"
   * reads back.
   */
  public static @NotNull HiveTableColumnSortingOrder importHiveTableColumnSortingOrder(@NotNull String text) {
    return HiveTableColumnSortingOrder.valueOf(text);
  }

  /**
   * valueOf is exact and case-sensitive: "partition" throws IllegalArgumentException, and only
   * "PARTITION" reads back.
   */
  public static @NotNull HiveTableColumnType importHiveTableColumnType(@NotNull String text) {
    return HiveTableColumnType.valueOf(text);
  }
}
