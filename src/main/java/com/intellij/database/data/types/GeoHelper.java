package com.intellij.database.data.types;

import com.intellij.database.datagrid.DataConsumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKBReader;
import org.locationtech.jts.io.WKTWriter;

/**
 * Tells which column types of a DBMS hold spatial values and writes such a value as well-known
 * text (WKT), as the grid and the map viewer show it. The plain helper knows the OGC type names
 * and reads well-known binary (WKB, also PostGIS's extended form with an SRID).
 */
public class GeoHelper {
  /** Whether columns of the type (its name as the database gives it) hold spatial values. */
  public boolean isGeoType(@NotNull String type) {
    // Exact names only: a type name given with a parameter list does not match.
    switch (type.toLowerCase()) {
      case "geometry", "geography", "point", "linestring", "polygon", "multipoint", "multilinestring", "multipolygon",
        "geometrycollection" -> {
        return true;
      }
      default -> {
        return false;
      }
    }
  }

  /** The value as WKT: bytes are read as WKB; null for anything else or what can't be read. */
  public @Nullable String extractGeometryAsWkt(Object data, @Nullable DataConsumer.Column column) {
    // Strings and any other objects give null here; this plain helper doesn't read the column.
    return data instanceof byte[] ? wkb2Wkt((byte[])data) : null;
  }

  /** WKB given as hexadecimal text, as WKT; null where it isn't hex WKB. */
  protected static @Nullable String hexWkb2Wkt(@NotNull String hex) {
    // Empty, odd-length or non-hex text gives null before any decoding is tried.
    if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.chars().allMatch(c -> Character.digit(c, 16) >= 0)) return null;
    return wkb2Wkt(WKBReader.hexToBytes(hex));
  }

  /** WKB as WKT; null where the bytes aren't WKB. */
  protected static @Nullable String wkb2Wkt(byte @NotNull [] wkb) {
    try {
      return new WKTWriter().write(new WKBReader().read(wkb));
    }
    catch (ParseException | RuntimeException e) {
      return null;
    }
  }
}
