/*
 * Turns stored text back into SQL Server property values. Each enum reader hands the text to the
 * enum's valueOf, so it must be exactly a constant's name, case included, or
 * IllegalArgumentException is thrown. The grants reader splits a list into items and parses each
 * with MsObjectGrant.fromText.
 */
package com.intellij.database.dialects.mssql.model.properties;

import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** Reads the SQL Server property values that {@code PropertyConverter.export} writes. */
public final class MsPropertyConverter {
  private MsPropertyConverter() {
  }

  public static @NotNull MsAuthType importMsAuthType(@NotNull String text) {
    return MsAuthType.valueOf(text);
  }

  public static @NotNull MsDatabasePrincipalType importMsDatabasePrincipalType(@NotNull String text) {
    return MsDatabasePrincipalType.valueOf(text);
  }

  public static @NotNull MsRoutineType importMsRoutineType(@NotNull String text) {
    return MsRoutineType.valueOf(text);
  }

  public static @NotNull MsSecurityPredicateOperationType importMsSecurityPredicateOperationType(@NotNull String text) {
    return MsSecurityPredicateOperationType.valueOf(text);
  }

  public static @NotNull MsSecurityPredicateType importMsSecurityPredicateType(@NotNull String text) {
    return MsSecurityPredicateType.valueOf(text);
  }

  public static @NotNull MsServerPrincipalType importMsServerPrincipalType(@NotNull String text) {
    return MsServerPrincipalType.valueOf(text);
  }

  /** Reads what {@code PropertyConverter.export(Grants)} wrote for SQL Server object grants. */
  public static @NotNull Grants<MsObjectGrant> importGrantsMsObjectGrant(@NotNull String text) {
    List<MsObjectGrant> grants = new ArrayList<>();
    // Empty text means no grants and skips the list reader. One malformed item throws out of
    // fromText (not six parts, or an unknown kind or state), so nothing is returned.
    if (!text.isEmpty()) for (String item : PropertyConverter.importListOfString(text)) grants.add(MsObjectGrant.fromText(item));
    return new Grants<>(grants);
  }
}
