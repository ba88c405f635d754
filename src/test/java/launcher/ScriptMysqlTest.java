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
 * {@code script mariadb BEFORE AFTER} on the server that DBTOOLS_MARIA_URL names: the script between two
 * databases made for the test, applied to BEFORE, leaves nothing to script.
 */
class ScriptMysqlTest {
  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_MARIA_USER"), System.getenv("DBTOOLS_MARIA_PASSWORD"));
         Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  private static String script(String before, String after) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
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
    String before = base + "dbtools_script_before", after = base + "dbtools_script_after";
    exec(server, "drop database if exists dbtools_script_before", "drop database if exists dbtools_script_after",
         "create database dbtools_script_before", "create database dbtools_script_after");
    try {
      exec(before, "create table t (id int primary key auto_increment, name varchar(20), price int) comment 'old'",
           "create index t_name on t (name)", "create view v as select id, name from t",
           "create function f(a int) returns int deterministic return a + 1", "create table p (id int primary key)",
           "create table k (a int, b int, login varchar(30) collate utf8mb4_bin not null, constraint k_fk foreign key (a) references p (id))",
           "create trigger k_tr before insert on k for each row set new.b = 1",
           "create table l (c char(2)) partition by list columns(c) (partition p1 values in ('NO','SE'), partition p2 values in ('DK'))",
           "create table r (id int) partition by range(id) (partition p0 values less than (10), partition pmax values less than maxvalue)");
      exec(after, "create table t (id int primary key auto_increment, name varchar(20), price bigint, note text) comment 'new'",
           "create table u (id int primary key, t_id int, constraint u_t foreign key (t_id) references t (id))",
           "create view v as select id, note from t", "create function f(a int) returns int deterministic return a + 2", "create table p (id int primary key)",
           "create table k (a int, b int, login varchar(30) collate utf8mb4_bin not null, constraint k_fk foreign key (a) references p (id), key k_ab (a, b))",
           "create trigger k_tr before update on k for each row set new.b = 1",
           "create table l (c char(2)) partition by list columns(c) (partition p1 values in ('NO','SE','FI'), partition p2 values in ('DK'))",
           "create table r (id int) partition by range(id) (partition p0 values less than (10), partition p1 values less than (20), partition pmax values less than maxvalue)",
           "create table rr (id int) partition by range(id) (partition p0 values less than (10), partition pmax values less than maxvalue)");
      String script = script(before, after);
      for (String statement : new String[]{"drop index t_name on t;", "alter table t modify price bigint null;", "alter table t comment 'new';",
        "alter table t add column note text null;", "drop view v;", "constraint u_t foreign key(t_id) references t(id)",
        "drop trigger k_tr;", "alter table l reorganize partition p1 into (partition p1", "alter table r reorganize partition pmax into (partition p1"}) {
        assertTrue(script.contains(statement), statement + " in\n" + script);
      }
      assertTrue(script.contains("function f(a int) returns int") && script.contains("return a + 2"), script);
      assertTrue(!script.contains("drop index k_fk") && !script.contains("modify login") && script.contains("partition pmax\n    values less than MAXVALUE\n);"), script);
      exec(before + "?allowMultiQueries=true", script);
      assertEquals("", script(before, after));
    }
    finally {
      exec(server, "drop database if exists dbtools_script_before", "drop database if exists dbtools_script_after");
    }
  }
}
