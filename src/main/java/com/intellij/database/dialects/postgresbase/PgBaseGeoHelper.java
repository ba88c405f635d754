/*
 * Extends geometry detection to geometry, geography and circle type names, and converts column
 * values to WKT. Circle values are parsed from their text form, strings are treated as hex WKB and
 * byte arrays as WKB.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.data.types.GeoHelper;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ObjectUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PgBaseGeoHelper extends GeoHelper {
  @Override
  public boolean isGeoType(@NotNull String type) {
    return super.isGeoType(type)
           || StringUtil.containsIgnoreCase(type, "geometry")
           || StringUtil.containsIgnoreCase(type, "geography")
           || StringUtil.containsIgnoreCase(type, "circle");
  }

  public String extractGeometryAsWkt(Object data, @Nullable DataConsumer.Column column) {
    String type = column == null ? null : column.typeName;
    if (type != null && StringUtil.containsIgnoreCase(type, "circle")) {
      String text = ObjectUtils.tryCast(data, String.class);
      // Circle text such as <(1,2),3> splits on commas into <(1, 2) and 3>, giving CIRCLE (1 2,
      // 3); any other shape yields null.
      if (text != null && text.startsWith("<") && text.endsWith(">")) {
        List<String> split = StringUtil.split(text, ",");
        if (split.size() != 3) return null;
        String x = split.get(0), y = split.get(1), r = split.get(2);
        if (x.startsWith("<(") && y.endsWith(")"))
          return String.format("CIRCLE (%s %s, %s)",
                               x.substring(2).trim(), y.substring(0, y.length() - 1).trim(), r.substring(0, r.length() - 1).trim());
      }
      return null;
    }
    // For non-circle columns, including a null column, strings go through hexWkb2Wkt and byte
    // arrays through wkb2Wkt; other values give null.
    return data instanceof String ? hexWkb2Wkt((String)data) : (data instanceof byte[] ? wkb2Wkt((byte[])data) : null);
  }
}
