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
 * {@code script postgres BEFORE AFTER} on the server that DBTOOLS_PG_URL names: the script between two
 * databases made for the test, applied to BEFORE, leaves nothing to script.
 */
class ScriptCommandTest {
  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD"));
         Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  private static String script(String before, String after) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int rc = DbToolsLauncher.run(new String[]{"script", "postgres", before, after, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD")},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    assertEquals(0, rc);
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  void postgres() throws Exception {
    String server = System.getenv("DBTOOLS_PG_URL");
    assumeTrue(server != null, "DBTOOLS_PG_URL is not set");
    String base = server.substring(0, server.lastIndexOf('/') + 1);
    String before = base + "dbtools_script_before", after = base + "dbtools_script_after";
    exec(server, "drop database if exists dbtools_script_before", "drop database if exists dbtools_script_after",
         "create database dbtools_script_before", "create database dbtools_script_after");
    try {
      exec(before, "create table t (id int primary key, name varchar(20), price int)", "create index t_name on t (name)",
           "comment on table t is 'old'", "create view v as select id, name from t",
           "create function f(a int) returns int language sql as 'select a + 1'",
           "create function g(a int = 1) returns int language sql as 'select a'");
      exec(after, "create table t (id int primary key, name varchar(20), price bigint, note text)", "comment on table t is 'new'",
           "create table u (id int primary key, t_id int references t(id))", "create view v as select id, note from t",
           "create function f(a int) returns int language sql as 'select a + 2'",
           "create function g(a int) returns bigint language sql as 'select a::bigint'");
      String script = script(before, after);
      for (String statement : new String[]{"drop index t_name;", "alter table t alter column price set data type bigint;",
        "comment on table t is 'new';", "alter table t add column note text;", "drop view v;"}) {
        assertTrue(script.contains(statement), statement + " in\n" + script);
      }
      assertTrue(script.contains("create or replace function f(a integer)") && script.contains("select a + 2"), script);
      assertTrue(script.contains("drop function g(a integer);") && script.contains("returns bigint"), script);
      String create = script("", after);
      assertTrue(create.contains("create table u") && create.contains("t.note") && create.contains("select a + 2"), create);
      exec(before, script);
      assertEquals("", script(before, after));
    }
    finally {
      exec(server, "drop database if exists dbtools_script_before", "drop database if exists dbtools_script_after");
    }
  }
}
