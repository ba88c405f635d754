/*
 * A single shared instance reuses the T-SQL base type system, bound to the dialect's singleton.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.sql.dialects.mssql.MsBaseTypeSystem;

/** Sybase's types: T-SQL's. */
public final class AseTypeSystem extends MsBaseTypeSystem {
  public static final AseTypeSystem INSTANCE = new AseTypeSystem();

  private AseTypeSystem() {
    super(AseDialect.INSTANCE);
  }
}
