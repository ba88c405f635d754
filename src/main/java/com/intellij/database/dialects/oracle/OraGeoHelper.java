/*
 * Recognizes Oracle spatial types by matching "sdo_geometry" in any case, either alone or
 * schema-qualified such as "MDSYS.SDO_GEOMETRY".
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.data.types.GeoHelper;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

public class OraGeoHelper extends GeoHelper {
  @Override
  public boolean isGeoType(@NotNull String type) {
    return type.equalsIgnoreCase("sdo_geometry") || StringUtil.endsWithIgnoreCase(type, ".sdo_geometry");
  }
}
