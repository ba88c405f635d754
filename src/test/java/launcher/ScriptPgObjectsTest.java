/*
 * Tests the postgres script command on a live server for routines, operators, aggregates, casts,
 * operator classes, comments and triggers. Two databases get the same common objects and then
 * differing ones. The script between them is checked for statements and for one ordering, applied
 * to the before database, and a second script must be empty. Both databases are dropped before
 * setup and in finally.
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
 * {@code script postgres BEFORE AFTER} for routines, operators, aggregates, casts, operator classes and triggers
 * on the server that DBTOOLS_PG_URL names: the script, applied to BEFORE, leaves nothing to script.
 */
class ScriptPgObjectsTest {
  /**
   * Opens a new connection for each call with the DBTOOLS_PG credentials and runs the statements
   * in order; the first failure stops the rest.
   */
  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD"));
         Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  private static String script(String before, String after) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Stdout becomes the script; stderr goes to a buffer nobody reads, so only the return code
    // shows a failure.
    int rc = DbToolsLauncher.run(new String[]{"script", "postgres", before, after, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD")},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    assertEquals(0, rc);
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  void operatorsAggregatesCasts() throws Exception {
    String server = System.getenv("DBTOOLS_PG_URL");
    assumeTrue(server != null, "DBTOOLS_PG_URL is not set");
    // Keeps the URL through its last slash so the test database names can be appended.
    String base = server.substring(0, server.lastIndexOf('/') + 1);
    String before = base + "pgprod_test_before", after = base + "pgprod_test_after";
    exec(server, "drop database if exists pgprod_test_before", "drop database if exists pgprod_test_after",
         "create database pgprod_test_before", "create database pgprod_test_after");
    try {
      // Created on both sides first because the differing objects depend on them: plus and lt back
      // the operators, tf backs the triggers on tt, and oc gets a comment only in after.
      String[] common = {"create function plus(a int, b int) returns int language sql as 'select a + b'",
        "create function lt(a int, b int) returns boolean language sql as 'select a < b'",
        "create operator class oc for type int using btree as operator 1 <, function 1 btint4cmp(int, int)",
        "create table tt (a int)", "create function tf() returns trigger language plpgsql as $$ begin return new; end $$", "create table c (a int)"};
      exec(before, common);
      exec(before, "create function f(a int) returns int language sql as 'select a'",
           "create operator ~~~ (procedure = plus, leftarg = int, rightarg = int)",
           "create operator <<< (procedure = lt, leftarg = int, rightarg = int, restrict = eqsel)",
           "create aggregate total(int) (sfunc = int4pl, stype = int, initcond = '0')",
           "create trigger gone before insert on tt for each row execute function tf()",
           "create trigger changed before insert on tt for each row execute function tf()",
           "create function c_int(x c) returns int language sql as 'select 1'", "create cast (c as int) with function c_int(c)");
      exec(after, common);
      // f changes only its attributes, ~~~ gives way to ===, <<< changes only its restrict
      // estimator, total changes sfunc and initcond, and the cast on c is replaced by two casts on
      // t. changed fires at another time and event and gains a when clause.
      exec(after, "create function f(a int) returns int language sql immutable strict cost 5 as 'select a'",
           "create operator === (procedure = plus, leftarg = int, rightarg = int, commutator = ===)",
           "comment on operator === (int, int) is 'adds'",
           "create operator <<< (procedure = lt, leftarg = int, rightarg = int, restrict = scalarltsel)",
           "create aggregate total(int) (sfunc = plus, stype = int, initcond = '10')",
           "create table t (a int)", "create cast (t as int) with inout as assignment",
           "create function t_text(x t) returns text language sql as 'select null::text'", "create cast (t as text) with function t_text(t)",
           "create trigger changed after update of a on tt for each row when (new.a > 0) execute function tf()",
           "create trigger added before delete on tt for each statement execute function tf()",
           "comment on operator class oc using btree is 'mine'");
      String script = script(before, after);
      // Types are expected in the server's spelling, int as integer; changed is expected as a drop
      // plus a fresh create trigger.
      for (String statement : new String[]{"drop operator ~~~(integer, integer);", "drop aggregate total(integer);",
        "alter operator <<<(integer, integer) set (restrict = scalarltsel);", "immutable strict cost 5",
        "create operator === (procedure = plus, leftarg = integer, rightarg = integer, commutator = ===);",
        "comment on operator ===(integer, integer) is 'adds';", "sfunc = plus,", "initcond = '10'",
        "with inout", "comment on operator class oc using btree is 'mine';", "with function t_text(t)",
        "drop trigger gone on tt;", "drop trigger changed on tt;", "WHEN (new.a > 0)", "CREATE TRIGGER added"}) {
        assertTrue(script.contains(statement), statement + " in\n" + script);
      }
      // The cast on c uses c_int, so it must be dropped before the function, since PostgreSQL
      // refuses to drop a function a cast depends on.
      assertTrue(script.indexOf("drop cast (c as integer);") < script.indexOf("drop function c_int"), script);
      // The driver splits the script into its statements and runs them from one execute call.
      exec(before, script);
      // Once the script is applied, before matches after and nothing is left to script.
      assertEquals("", script(before, after));
    }
    finally {
      // Runs even after a failed assertion, so the next run starts with neither database present.
      exec(server, "drop database if exists pgprod_test_before", "drop database if exists pgprod_test_after");
    }
  }
}
