/*
 * Checks that the mariadb script between two databases on one server carries differences in table,
 * column and routine grants as grant and revoke statements only. The test recreates grants_before
 * and grants_after along with three users; grants_u exists both at '%' and at localhost. It runs
 * the launcher's script command, looks for the expected statements, applies the script to the
 * before database and then expects an empty script. Databases and users are dropped before setup
 * and again in a finally block.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * {@code script mariadb BEFORE AFTER} where users' grants on a table differ (granted, revoked, the grant
 * option and column permissions changed, a routine's) and a new table has its grants (one to a user of a name that
 * stands at two hosts): the script applied to BEFORE leaves nothing to script, the server's users untouched.
 */
class ScriptGrantsTest {
  /**
   * Opens a new connection for each call, using the credentials in DBTOOLS_MARIA_USER and
   * DBTOOLS_MARIA_PASSWORD, and runs the statements in order; the first one that fails stops the
   * rest and throws.
   */
  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_MARIA_USER"), System.getenv("DBTOOLS_MARIA_PASSWORD"));
         Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  private static String script(String before, String after) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The credentials follow the two URLs as extra arguments; stdout becomes the script, and
    // stderr goes to a buffer nobody reads, so a failure shows only as a nonzero return code.
    int rc = DbToolsLauncher.run(new String[]{"script", "mariadb", before, after, System.getenv("DBTOOLS_MARIA_USER"), System.getenv("DBTOOLS_MARIA_PASSWORD")},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    assertEquals(0, rc);
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  void mariadb() throws Exception {
    String server = System.getenv("DBTOOLS_MARIA_URL");
    assumeTrue(server != null, "DBTOOLS_MARIA_URL is not set");
    String base = server.substring(0, server.lastIndexOf('/') + 1);
    String before = base + "grants_before", after = base + "grants_after";
    String[] cleanup = {"drop database if exists grants_before", "drop database if exists grants_after",
      "drop user if exists grants_u", "drop user if exists grants_w", "drop user if exists grants_u@localhost"};
    // Cleaning up first as well means leftovers from an interrupted run cannot make the create
    // statements fail.
    exec(server, cleanup);
    exec(server, "create database grants_before", "create database grants_after", "create user grants_u", "create user grants_w",
         "create user grants_u@localhost"); // one name at two hosts
    try {
      exec(before, "create table t (id int primary key, v int)", "grant select, insert on t to grants_u with grant option",
           "grant select (id) on t to grants_w", "grant delete on t to grants_w", "create function f(a int) returns int deterministic return a");
      exec(after, "create table t (id int primary key, v int)", "grant select, update on t to grants_u",
           "grant select (id, v), update (v) on t to grants_w", "create table n (id int)", "grant select on n to grants_u",
           "grant insert on n to grants_u@localhost",
           "create function f(a int) returns int deterministic return a", "grant execute on function f to grants_w");
      String script = script(before, after);
      // Users created without a host are 'grants_u'@'%' and 'grants_w'@'%'. On table n, the grant
      // to each host of grants_u must come out as its own statement.
      for (String statement : new String[]{"revoke grant option, insert on t from 'grants_u'@'%';", "grant update on t to 'grants_u'@'%';",
        "revoke select (id), delete on t from 'grants_w'@'%';", "grant select (id, v), update (v) on t to 'grants_w'@'%';",
        "grant select on n to 'grants_u'@'%';", "grant insert on n to 'grants_u'@'localhost';", "grant execute on function f to 'grants_w'@'%';"}) {
        assertTrue(script.contains(statement), statement + " in\n" + script);
      }
      // The users live on the server, not in either database, so the script must leave them alone.
      assertTrue(!script.contains("drop user") && !script.contains("create user"), script);
      // allowMultiQueries lets the driver run the whole multi-statement script in one execute
      // call.
      exec(before + "?allowMultiQueries=true", script);
      // Once the script is applied, before matches after and nothing is left to script.
      assertEquals("", script(before, after));
    }
    finally {
      // The users are server-wide, so they are dropped here together with both databases.
      exec(server, cleanup);
    }
  }
}
