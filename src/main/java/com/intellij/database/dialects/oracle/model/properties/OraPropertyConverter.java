/*
 * Converts the Oracle model's enum properties to text and back: export writes any constant's name,
 * and each import method turns that name back into its enum with valueOf. A round trip keeps the
 * value; for example, export(OraTableType.MAT_LOG) gives MAT_LOG, and importOraTableType reads it
 * back.
 */
package com.intellij.database.dialects.oracle.model.properties;

import org.jetbrains.annotations.NotNull;

/** Writes and reads the Oracle property values that the Oracle model exports by name. */
public final class OraPropertyConverter {
  /**
   * No instances are made; all members are static.
   */
  private OraPropertyConverter() {
  }

  /**
   * Uses the constant name, not displayName, so OraTablespaceLogging.NOLOGGING exports as
   * NOLOGGING rather than no logging.
   */
  public static @NotNull String export(@NotNull Enum<?> value) {
    return value.name();
  }

  /**
   * valueOf matches the name exactly, case included, and throws IllegalArgumentException for any
   * other text, such as nested_table.
   */
  public static @NotNull OraCollectionTypeKind importOraCollectionTypeKind(@NotNull String text) {
    return OraCollectionTypeKind.valueOf(text);
  }

  public static @NotNull OraDataFileAvailabilityStatus importOraDataFileAvailabilityStatus(@NotNull String text) {
    return OraDataFileAvailabilityStatus.valueOf(text);
  }

  public static @NotNull OraDataFileOnlineStatus importOraDataFileOnlineStatus(@NotNull String text) {
    return OraDataFileOnlineStatus.valueOf(text);
  }

  public static @NotNull OraMatViewRefreshMethod importOraMatViewRefreshMethod(@NotNull String text) {
    return OraMatViewRefreshMethod.valueOf(text);
  }

  public static @NotNull OraMatViewRefreshMode importOraMatViewRefreshMode(@NotNull String text) {
    return OraMatViewRefreshMode.valueOf(text);
  }

  public static @NotNull OraTableType importOraTableType(@NotNull String text) {
    return OraTableType.valueOf(text);
  }

  public static @NotNull OraTablespaceLogging importOraTablespaceLogging(@NotNull String text) {
    return OraTablespaceLogging.valueOf(text);
  }

  public static @NotNull OraTablespaceStatus importOraTablespaceStatus(@NotNull String text) {
    return OraTablespaceStatus.valueOf(text);
  }

  public static @NotNull OraTypeMemberFunctionKind importOraTypeMemberFunctionKind(@NotNull String text) {
    return OraTypeMemberFunctionKind.valueOf(text);
  }

  public static @NotNull TableOrganization importTableOrganization(@NotNull String text) {
    return TableOrganization.valueOf(text);
  }
}
