package com.intellij.sql.dialects.mysql.dataFlow;

import com.intellij.sql.dataFlow.SqlErrorSpecHelper;

/** How MySQL's handlers name the conditions they catch (SQLSTATE, error codes). */
public final class MysqlErrorSpecHelper implements SqlErrorSpecHelper {
  /**
   * The one instance; the private constructor below keeps callers from making others.
   */
  public static final MysqlErrorSpecHelper INSTANCE = new MysqlErrorSpecHelper();

  private MysqlErrorSpecHelper() {
  }
}
