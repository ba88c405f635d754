/*
 * Turns the text of PostgreSQL-like model properties back into values, and writes time-zone maps
 * as text. Enum importers go through valueOf, grants split into items that PgObjectGrant.fromText
 * parses, and time-zone maps nest lists: each entry becomes a three-item list of key, name and
 * abbreviation inside an outer list, and the import reverses this.
 */
package com.intellij.database.dialects.postgresbase.model.properties;

import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the property values of the PostgreSQL-like models that {@code PropertyConverter.export} writes, and writes their maps. */
public final class PgBasePropertyConverter {
  private PgBasePropertyConverter() {
  }

  public static @NotNull PgCastContext importPgCastContext(@NotNull String text) {
    // valueOf needs the exact constant name, so "explicit" or an unknown word throws
    // IllegalArgumentException; the other enum importers behave the same way.
    return PgCastContext.valueOf(text);
  }

  public static @NotNull PgCastMethod importPgCastMethod(@NotNull String text) {
    return PgCastMethod.valueOf(text);
  }

  public static @NotNull PgDataTypeSubKind importPgDataTypeSubKind(@NotNull String text) {
    return PgDataTypeSubKind.valueOf(text);
  }

  public static @NotNull PgDateInputStyle importPgDateInputStyle(@NotNull String text) {
    return PgDateInputStyle.valueOf(text);
  }

  public static @NotNull PgOperatorKind importPgOperatorKind(@NotNull String text) {
    return PgOperatorKind.valueOf(text);
  }

  public static @NotNull PgRoutineKind importPgRoutineKind(@NotNull String text) {
    return PgRoutineKind.valueOf(text);
  }

  public static @NotNull PgVolatilityKind importPgVolatilityKind(@NotNull String text) {
    return PgVolatilityKind.valueOf(text);
  }

  /** The grants that {@code PropertyConverter.export(Grants)} wrote: one {@link PgObjectGrant#toText()} per item. */
  public static @NotNull Grants<PgObjectGrant> importGrantsPgObjectGrant(@NotNull String text) {
    List<PgObjectGrant> grants = new ArrayList<>();
    for (String item : PropertyConverter.importListOfString(text)) grants.add(PgObjectGrant.fromText(item));
    return new Grants<>(grants);
  }

  /** Each entry as the list of its key, the zone's name and its abbreviation. */
  public static @NotNull String exportMapOfStringPgTimeZone(@NotNull Map<String, PgTimeZone> map) {
    List<String> entries = new ArrayList<>();
    for (Map.Entry<String, PgTimeZone> e : map.entrySet()) {
      entries.add(PropertyConverter.exportListOfString(List.of(e.getKey(), e.getValue().getName(), e.getValue().getAbbrev())));
    }
    return PropertyConverter.exportListOfString(entries);
  }

  public static @NotNull Map<String, PgTimeZone> importMapOfStringPgTimeZone(@NotNull String text) {
    // LinkedHashMap keeps the entries in their written order; a repeated key keeps its first
    // position but takes the later zone.
    Map<String, PgTimeZone> map = new LinkedHashMap<>();
    for (String entry : PropertyConverter.importListOfString(text)) {
      List<String> parts = PropertyConverter.importListOfString(entry);
      // Items past the third are ignored, and an entry of fewer than three items makes get throw
      // IndexOutOfBoundsException.
      map.put(parts.get(0), new PgTimeZone(parts.get(1), parts.get(2)));
    }
    return map;
  }
}
