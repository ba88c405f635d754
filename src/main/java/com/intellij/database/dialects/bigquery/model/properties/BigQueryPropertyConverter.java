package com.intellij.database.dialects.bigquery.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the text of the BigQuery model properties back (they are written by name). */
public final class BigQueryPropertyConverter {
  private BigQueryPropertyConverter() {
  }

  public static @NotNull BigQueryTableColumnType importBigQueryTableColumnType(@NotNull String text) {
    // valueOf needs the exact constant name, such as CLUSTERING. Any other text, including lower
    // case, throws IllegalArgumentException.
    return BigQueryTableColumnType.valueOf(text);
  }
}
