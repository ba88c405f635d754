package com.intellij.sql.dialects.oracle;

import com.intellij.sql.dialects.SqlTypeSystemBase;

/** Oracle's types, as the standard's: the base reading. */
public final class OraTypeSystem extends SqlTypeSystemBase {
  /**
   * The one instance; the private constructor below keeps it the only one.
   */
  public static final OraTypeSystem INSTANCE = new OraTypeSystem();

  private OraTypeSystem() {
    super(OraDialect.INSTANCE);
  }
}
