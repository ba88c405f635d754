/*
 * Static helpers turn a stored name back into one of the PostgreSQL property enums through
 * valueOf, one method per enum.
 */
package com.intellij.database.dialects.postgres.model.properties;

import org.jetbrains.annotations.NotNull;

/** Reads the PostgreSQL property values that {@code PropertyConverter.export} writes by name. */
public final class PgPropertyConverter {
  /**
   * Private so the class is used only through its static methods.
   */
  private PgPropertyConverter() {
  }

  public static @NotNull PgCheckOption importPgCheckOption(@NotNull String text) {
    // valueOf matches the exact constant name: "LOCAL" gives LOCAL, while "local" throws
    // IllegalArgumentException.
    return PgCheckOption.valueOf(text);
  }

  public static @NotNull PgDataTypeSubCategory importPgDataTypeSubCategory(@NotNull String text) {
    return PgDataTypeSubCategory.valueOf(text);
  }

  public static @NotNull PgIdentityKind importPgIdentityKind(@NotNull String text) {
    return PgIdentityKind.valueOf(text);
  }

  public static @NotNull PgRoutineConcurrencyKind importPgRoutineConcurrencyKind(@NotNull String text) {
    return PgRoutineConcurrencyKind.valueOf(text);
  }

  public static @NotNull PgSecurityPolicyOperationType importPgSecurityPolicyOperationType(@NotNull String text) {
    return PgSecurityPolicyOperationType.valueOf(text);
  }
}
