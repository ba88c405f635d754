package com.intellij.database.remote.jdbc.helpers;

/** What the IDE's side of a ClickHouse connection reads from the connection settings. */
public final class CHouseJdbcHelper {
  /** Give each connection a session id of its own, so that session settings and temporary tables last. */
  public static final JdbcSettings.Key<Boolean> AUTO_SESSION = new JdbcSettings.Key<>("clickhouse.auto.session");

  /**
   * Holds setting keys only, so it has no instances.
   */
  private CHouseJdbcHelper() {
  }
}
