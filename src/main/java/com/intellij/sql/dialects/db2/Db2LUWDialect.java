package com.intellij.sql.dialects.db2;

import com.intellij.database.Dbms;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import org.jetbrains.annotations.NotNull;

/** The SQL of DB2 for Linux, UNIX and Windows. */
public final class Db2LUWDialect extends Db2DialectBase {
  public static final Db2LUWDialect INSTANCE = new Db2LUWDialect();

  private Db2LUWDialect() {
    // "DB2_LUW" is the dialect ID that isZos and isIs compare with the Dbms names.
    super("DB2_LUW");
  }

  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.DB2_LUW;
  }

  /** DB2's types as the standard's: the base reading. */
  @Override
  public @NotNull SqlTypeSystemBase getTypeSystem() {
    return LazyTypes.TYPE_SYSTEM;
  }

  /**
   * The holder class delays building the type system until the first getTypeSystem call, when
   * INSTANCE, which it is given, is already set.
   */
  private static final class LazyTypes {
    static final SqlTypeSystemBase TYPE_SYSTEM = new SqlTypeSystemBase(INSTANCE) {
    };
  }
}
