package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * {@code script h2 BEFORE AFTER} on two embedded H2 databases: the script between them, applied to
 * BEFORE, leaves nothing to script.
 */
class ScriptH2Test {
  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  private static String script(String before, String after) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int rc = DbToolsLauncher.run(new String[]{"script", "h2", before, after},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    assertEquals(0, rc);
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  void h2(@TempDir Path dir) throws Exception {
    String before = "jdbc:h2:file:" + dir.resolve("before"), after = "jdbc:h2:file:" + dir.resolve("after");
    exec(before, "create table t (id int primary key, name varchar(20), price int)", "create index t_name on t (name)",
         "comment on table t is 'old'", "create view v as select id, name from t",
         "create alias f as 'int f(int a) { return a + 1; }'");
    exec(after, "create table t (id int primary key, name varchar(20), price bigint, note varchar(100))", "comment on table t is 'new'",
         "create table u (id int primary key, t_id int references t(id))", "create view v as select id, note from t",
         "create alias f as 'int f(int a) { return a + 2; }'");
    String script = script(before, after);
    for (String statement : new String[]{"drop index T_NAME;", "alter table T alter column PRICE set data type BIGINT;",
      "comment on table T is 'new';", "alter table T add column NOTE VARCHAR(100);", "or replace FORCE VIEW \"PUBLIC\".\"V\"", "create table U (",
      "drop alias F;", "create alias F as 'int f(int a) { return a + 2; }';"}) {
      assertTrue(script.contains(statement), statement + " in\n" + script);
    }
    exec(before, script);
    assertEquals("", script(before, after));
  }
}
