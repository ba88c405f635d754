/*
 * Supplies the single SQL Server type system, built on the shared base type system with the SQL
 * Server dialect.
 */
package com.intellij.sql.dialects.mssql;

/** SQL Server's types. */
public final class MsTypeSystem extends MsBaseTypeSystem {
  public static final MsTypeSystem INSTANCE = new MsTypeSystem();

  private MsTypeSystem() {
    super(MsDialect.INSTANCE);
  }
}
