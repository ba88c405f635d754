/*
 * Turns stored property text back into Redshift enum values with Enum.valueOf, so the text must be
 * the constant's exact name.
 */
package com.intellij.database.dialects.redshift.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the Redshift property values that {@code PropertyConverter.export} writes by name. */
public final class RsPropertyConverter {
  private RsPropertyConverter() {
  }

  /**
   * Case matters: "PARQUET" gives PARQUET, while "parquet" throws IllegalArgumentException, and
   * null throws NullPointerException.
   */
  public static @NotNull RsExternalTableStorageType importRsExternalTableStorageType(@NotNull String text) {
    return RsExternalTableStorageType.valueOf(text);
  }

  public static @NotNull RsTableBackupMode importRsTableBackupMode(@NotNull String text) {
    return RsTableBackupMode.valueOf(text);
  }

  public static @NotNull RsTableDistStyle importRsTableDistStyle(@NotNull String text) {
    return RsTableDistStyle.valueOf(text);
  }
}
