/*
 * Maps ClickHouse type names to type categories and back, keeping their case; INSTANCE is the one
 * shared object.
 */
package com.intellij.sql.dialects.clickhouse;

import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.psi.SqlType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

/** ClickHouse's types: their names are case-sensitive (UInt8, String …); numbers by their width. */
public class CHouseTypeSystem extends SqlTypeSystemBase {
  public static final CHouseTypeSystem INSTANCE = new CHouseTypeSystem();

  @Override
  public @NotNull String getNormalizedTypeName(@NotNull String name) {
    // This only trims and collapses whitespace, so '  Decimal(10,  2) ' becomes 'Decimal(10, 2)'
    // and the case stays as written.
    return name.trim().replaceAll("\\s+", " ");
  }

  @Override
  public @Nullable String getDefaultTypeName(@NotNull SqlType.Category cat) {
    switch (cat) {
      case INTEGER: return "Int64";
      case REAL: return "Float64";
      case STRING: return "String";
      case BOOLEAN: return "UInt8";
      // Both timestamp categories map to the one DateTime name, and any category not listed yields
      // null.
      case DATE_TIME: case TIMESTAMP: return "DateTime";
      case DATE: return "Date";
      case ARRAY: return "Array";
      default: return null;
    }
  }

  @Override
  public @NotNull SqlType.Category getTypeCategoryByName(@NotNull String typeName) {
    String name = getNormalizedTypeName(typeName);
    int paren = name.indexOf('(');
    // The base drops any parameters: 'DateTime64(3)' gives 'DateTime64', which the DateTime test
    // below makes TIMESTAMP.
    String base = (paren >= 0 ? name.substring(0, paren) : name).trim();
    if (base.matches("U?Int\\d+")) return SqlType.Category.INTEGER;
    if (base.matches("Float\\d+|Decimal\\d*")) return SqlType.Category.REAL;
    if (base.equals("String") || base.equals("FixedString") || base.equals("UUID") || base.startsWith("Enum")) return SqlType.Category.STRING;
    if (base.startsWith("DateTime")) return SqlType.Category.TIMESTAMP;
    if (base.startsWith("Interval")) return SqlType.Category.INTERVAL;
    if (base.equals("Array")) return SqlType.Category.ARRAY;
    // Names that none of the case-sensitive tests match, such as 'Date' or 'uint8', go to the
    // shared lookup in lower case.
    return super.getTypeCategoryByName(base.toLowerCase(Locale.ROOT));
  }
}
