/*
 * Creates a scratch database and a role on the server that DBTOOLS_PG_URL names, adds a sequence,
 * an inheriting table pair and two functions, and runs the introspect command through
 * DbToolsLauncher.run. The test then checks that the printed tree puts " -- " description text
 * after those elements. The role belongs to the whole server, so the finally block drops it along
 * with the database, whether or not the checks pass.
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

/** {@code introspect postgres} follows each element with PostgreSQL's description, on the server that DBTOOLS_PG_URL names. */
class IntrospectPgDescriptionTest {
  /**
   * Dropped and recreated at the start of each run, so a database left behind by an aborted run
   * does no harm.
   */
  private static final String DB = "dbtools_i23_desc_test";

  /**
   * Opens a fresh connection for each call and runs the statements in order; the first one that
   * fails throws, and the rest are skipped.
   */
  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD"));
         Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  @Test
  void postgresDescriptions() throws Exception {
    String server = System.getenv("DBTOOLS_PG_URL");
    // An unset variable makes JUnit report the test as skipped rather than failed.
    assumeTrue(server != null, "DBTOOLS_PG_URL is not set");
    String url = server.substring(0, server.lastIndexOf('/') + 1) + DB;
    // Runs on the server's own database, because PostgreSQL will not drop the database a session
    // is connected to.
    exec(server, "drop database if exists " + DB, "create database " + DB, "drop role if exists dbtools_i23_r",
         "create role dbtools_i23_r createdb noinherit connection limit 3");
    try {
      exec(url, "create sequence s1 increment 5 cache 20", "create table parent(id int)", "create table child(x int) inherits (parent)",
           "create function f1(a int) returns int language sql strict security definer cost 50 as 'select a'",
           "create function brewer_of(p_recipe bigint) returns table(brewer_name text, licence char) language sql as 'select null::text, null::char'");
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int code = DbToolsLauncher.run(new String[]{"introspect", "postgres", url, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD")},
                                     new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
      assertEquals(0, code);
      String tree = out.toString(StandardCharsets.UTF_8);
      // Each fragment starts with a space and ends with a newline, so it must be the whole tail of
      // a printed line; the role fragment stops at "ObjectId=" because the server assigns that
      // number.
      for (String line : new String[]{" -- shared sequence increment 5 cache size: 20\n",
        " -- routine (a integer): integer attributes: strict, security definer, cost 50\n",
        " -- routine (p_recipe bigint): TABLE(brewer_name text, licence char)\n",
        " -- table (parent)\n", " -- table {child}\n", "Inherited=true Position=1 -- inherited integer\n",
        "role dbtools_i23_r ConnectionLimit=3 CreateDb=true Inherit=false ObjectId="}) {
        assertTrue(tree.contains(line), line + "\n" + tree);
      }
      assertTrue(tree.contains(" -- createdb noinherit connection limit 3\n"), tree);
    }
    finally {
      // Runs even when an assertion fails, so the next run starts without this role.
      exec(server, "drop database if exists " + DB, "drop role if exists dbtools_i23_r");
    }
  }
}
