/*
 * Covers the mariadb script command on a live server across many kinds of change: columns, table
 * comments, indexes, views, functions, triggers, foreign keys, list and range partitions,
 * character sets and collations, generated columns and auto-increment columns. Two databases are
 * recreated and filled with differing DDL. The script between them is checked for key statements
 * and for one ordering, then applied to the before database. A second script must then be empty,
 * and a row count shows which partition rows survived.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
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

  /**
   * Returns the first column of the first row, or -1 when the query yields no row.
   */
  private static int count(String url, String query) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_MARIA_USER"), System.getenv("DBTOOLS_MARIA_PASSWORD"));
         ResultSet r = c.createStatement().executeQuery(query)) {
      return r.next() ? r.getInt(1) : -1;
    }
  }

  private static String script(String before, String after) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Stdout becomes the script; stderr goes to a buffer nobody reads, so only the return code
    // shows a failure.
    int rc = DbToolsLauncher.run(new String[]{"script", "mariadb", before, after, System.getenv("DBTOOLS_MARIA_USER"), System.getenv("DBTOOLS_MARIA_PASSWORD")},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    assertEquals(0, rc);
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  void mariadb() throws Exception {
    String server = System.getenv("DBTOOLS_MARIA_URL");
    assumeTrue(server != null, "DBTOOLS_MARIA_URL is not set");
    // Keeps the URL through its last slash so the test database names can be appended.
    String base = server.substring(0, server.lastIndexOf('/') + 1);
    String before = base + "dbtools_script_before", after = base + "dbtools_script_after";
    // Dropping first keeps a leftover from an interrupted run from breaking create database.
    exec(server, "drop database if exists dbtools_script_before", "drop database if exists dbtools_script_after",
         "create database dbtools_script_before", "create database dbtools_script_after");
    try {
      // l holds rows DK and IS, and r holds 5, 15, 25 and 35, so the partition changes below move
      // or discard real data.
      exec(before, "create table t (id int primary key auto_increment, name varchar(20), price int) comment 'old'",
           "create index t_name on t (name)", "create view v as select id, name from t",
           "create function f(a int) returns int deterministic return a + 1", "create table p (id int primary key)",
           "create table k (a int, b int, login varchar(30) collate utf8mb4_bin not null, constraint k_fk foreign key (a) references p (id))",
           "create trigger k_tr before insert on k for each row set new.b = 1",
           "create table l (c char(2)) partition by list columns(c) (partition p1 values in ('NO','SE','DK'), partition pm values in ('IS'), "
           + "partition p2 values in ('FR'))",
           "create table r (id int) partition by range(id) (partition p0 values less than (10), partition p1 values less than (20), "
           + "partition p2 values less than (30), partition pmax values less than maxvalue)", "insert into l values ('DK'), ('IS')",
           "insert into r values (5), (15), (25), (35)", "create table e (id int, k_id int, key e_k_idx (k_id), constraint e_k_fk foreign key (k_id) references p (id))",
           "create table cs (name varchar(20), info text) default charset=latin1", "create table cn (body text) collate utf8mb4_general_ci",
           "create table gc (a int, b int as (a * 2) virtual, c int as (a + 1) virtual)",
           // an auto-increment column added, or made one with its type, before the key that it needs
           "create table ai (a int, b int, key ai_b (b))", "create table aw (id int not null, v int, key aw_v (v))");
      // Compared with before: t retypes price, gains note and changes its comment, u is new, v
      // selects note, f returns a + 2, k gains index k_ab, and k_tr fires on update. l moves DK to
      // p2 and adds FI, r merges and splits partitions, e loses its key and foreign key, and cs
      // and cn change charset or collation. gc stores b and rewrites c's expression.
      exec(after, "create table t (id int primary key auto_increment, name varchar(20), price bigint, note text) comment 'new'",
           "create table u (id int primary key, t_id int, constraint u_t foreign key (t_id) references t (id))",
           "create view v as select id, note from t", "create function f(a int) returns int deterministic return a + 2", "create table p (id int primary key)",
           "create table k (a int, b int, login varchar(30) collate utf8mb4_bin not null, constraint k_fk foreign key (a) references p (id), key k_ab (a, b))",
           "create trigger k_tr before update on k for each row set new.b = 1",
           "create table l (c char(2)) partition by list columns(c) (partition p1 values in ('NO','SE','FI'), partition pm values in ('IS'), "
           + "partition p2 values in ('FR','DK'))",
           "create table r (id int) partition by range(id) (partition p12 values less than (30), partition p3 values less than (40), partition pmax values less than maxvalue)",
           "create table e (id int, k_id int)", "create table cs (name varchar(20), info text) default charset=utf8mb4 collate=utf8mb4_unicode_ci",
           "create table cn (body text) collate utf8mb4_unicode_ci",
           "create table gc (a int, b int as (a * 2) stored, c int as (1 - a) virtual)",
           "create table rr (id int) partition by range(id) (partition p0 values less than (10), partition pmax values less than maxvalue)",
           "create table ai (a int, b int, id int auto_increment, key ai_b (b), key ai_id (id))",
           "create table aw (id bigint not null auto_increment, v int, key aw_v (v), key aw_id (id))");
      String script = script(before, after);
      // e.g. price int to bigint comes out as a modify with an explicit null. For r, p0 is
      // dropped, p1 and p2 merge into p12 below 30, and pmax is reorganized into p3 and pmax. A
      // virtual column made stored is dropped rather than modified.
      for (String statement : new String[]{"drop index t_name on t;", "alter table t modify price bigint null;", "alter table t comment 'new';",
        "alter table t add column note text null;", "drop view v;", "constraint u_t foreign key(t_id) references t(id)",
        "drop trigger k_tr;", "alter table l reorganize partition p1, pm, p2 into (partition p1", "alter table r drop partition p0;",
        "alter table r reorganize partition p1, p2 into (partition p12 values less than (30));", "alter table r reorganize partition pmax into (partition p3",
        "alter table cs convert to character set utf8mb4 collate utf8mb4_unicode_ci;", "alter table cs modify info text null;",
        "alter table cn convert to character set utf8mb4 collate utf8mb4_unicode_ci;", "create index k_ab on k (a, b);", "alter table gc drop column b;",
        "alter table gc modify c int as (1 - `a`) virtual;"}) {
        assertTrue(script.contains(statement), statement + " in\n" + script);
      }
      assertTrue(script.contains("function f(a int) returns int") && script.contains("return a + 2"), script);
      // k_fk and login are the same on both sides, so neither may be touched; the last check pins
      // how the maxvalue partition is laid out.
      assertTrue(!script.contains("drop index k_fk") && !script.contains("modify login") && script.contains("partition pmax\n    values less than MAXVALUE\n);"), script);
      // The foreign key must be dropped before the index it relies on, since the server refuses to
      // drop an index a foreign key needs.
      assertTrue(script.indexOf("drop foreign key e_k_fk") < script.indexOf("drop index e_k_idx"), script);
      exec(before + "?allowMultiQueries=true", script);
      assertEquals("", script(before, after));
      // l keeps both rows, with DK moved into p2, while r loses 5 along with p0 and keeps 15, 25
      // and 35: 2 + 3 = 5.
      assertEquals(5, count(before, "select (select count(*) from l) + (select count(*) from r)")); // r's 5 went with p0
    }
    finally {
      // Runs even after a failed assertion, so the next run starts with neither database present.
      exec(server, "drop database if exists dbtools_script_before", "drop database if exists dbtools_script_after");
    }
  }
}
