/*
 * Treats a type name as spatial when it is st_geometry alone, or ends with .st_geometry or
 * ."st_geometry", ignoring case.
 */
package com.intellij.database.dialects.db2;

import com.intellij.database.data.types.GeoHelper;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

public class Db2GeoHelper extends GeoHelper {
  @Override
  public boolean isGeoType(@NotNull String type) {
    return type.equalsIgnoreCase("st_geometry") ||
           StringUtil.endsWithIgnoreCase(type, ".st_geometry") ||
           StringUtil.endsWithIgnoreCase(type, ".\"st_geometry\"");
  }
}
