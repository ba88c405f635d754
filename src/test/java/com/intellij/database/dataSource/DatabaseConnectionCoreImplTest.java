/*
 * Checks that opening an in-memory SQLite connection reports a server version of at least 3.16,
 * and that opening one to an unreachable H2 address fails with an SQLException rather than
 * hanging.
 */
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;

import java.sql.SQLException;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DatabaseConnectionCoreImplTest {
  @Test
  void opensWithTheServerVersionAndFailsFastOnAnUnreachableServer() throws Exception {
    try (DatabaseConnectionCoreImpl c = DatabaseConnectionCoreImpl.open(Dbms.SQLITE, "jdbc:sqlite::memory:", null, null)) {
      // The version's text is the failure message, so a failing run shows the version that was
      // found.
      assertTrue(c.getVersion().isOrGreater(3, 16), c.getVersion().toString());
    }
    // Fails the test if opening has not thrown within 30 seconds.
    assertTimeoutPreemptively(Duration.ofSeconds(30), () ->
      assertThrows(SQLException.class, () -> DatabaseConnectionCoreImpl.open(Dbms.H2, "jdbc:h2:tcp://127.0.0.1:1/nothing", "sa", "")));
  }
}
