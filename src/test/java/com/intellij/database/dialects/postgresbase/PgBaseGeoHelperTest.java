/*
 * Checks how the geometry helper turns column values into WKT: hex extended WKB, and a circle
 * literal when the column's type is circle, with null for input it cannot read.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.datagrid.DataConsumer;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PgBaseGeoHelperTest {
  @Test
  void hexWkbAndCircleAsWkt() {
    PgBaseGeoHelper helper = new PgBaseGeoHelper();
    assertTrue(helper.isGeoType("public.geometry"));
    // PostGIS's extended WKB of POINT(1 2) with SRID 4326
    assertEquals("POINT (1 2)", helper.extractGeometryAsWkt("0101000020E6100000000000000000F03F0000000000000040", null));
    assertEquals("CIRCLE (1 2, 3)", helper.extractGeometryAsWkt("<(1,2),3>", new DataConsumer.Column("c", "circle")));
    // A circle literal without its radius gives null rather than a partial shape.
    assertNull(helper.extractGeometryAsWkt("<(1,2)>", new DataConsumer.Column("c", "circle")));
    // Text that is not hex WKB, with no column to hint a type, also gives null.
    assertNull(helper.extractGeometryAsWkt("not wkb", null));
  }
}
