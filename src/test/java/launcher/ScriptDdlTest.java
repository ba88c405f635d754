/*
 * Runs the launcher's `script` command on DDL files written to a temporary folder, and checks the
 * returned text. For MariaDB, MySQL, Oracle and PostgreSQL it checks statements, exact output,
 * drop order and sequence handling, plus the messages for bad or skipped input. When
 * DBTOOLS_MARIA_URL is set, the MariaDB test goes further. It applies BEFORE and then the
 * generated script to one database, and AFTER to another. It then diffs the two live databases,
 * expecting nothing, and compares the creation script of the added database in both cases. Helpers
 * run the launcher with captured streams, write files, and execute SQL through JDBC.
 */
package launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * {@code script mariadb BEFORE.sql AFTER.sql}: the models that the DDL files define give a script that,
 * applied on the server that DBTOOLS_MARIA_URL names to a database made from BEFORE.sql, leaves it
 * introspected as one made from AFTER.sql; a database that AFTER.sql adds is made by the script with the
 * table it holds there.
 */
class ScriptDdlTest {
  /**
   * BEFORE and AFTER differ in a column type, a comment, an added column, table, event and
   * database, a dropped index, and changed view, routine and trigger bodies.
   */
  private static final String BEFORE = """
    create table t (id int not null auto_increment primary key, name varchar(20), price int, key t_price (price)) comment 'old';
    create index t_name on t (name);
    create view v as select id, name from t;
    create function f(a int) returns int deterministic return a + 1;
    create procedure p(in a int, out b int) begin set b = a * 2; end;
    create trigger t_name before insert on t for each row set new.name = upper(new.name);
    """;
  private static final String AFTER = """
    create table t (id int not null auto_increment primary key, name varchar(20), price bigint, note text comment 'a note', key t_price (price)) comment 'new';
    create table u (id int unsigned not null auto_increment primary key, t_id int, kind enum('a','b') default 'a', constraint u_t foreign key (t_id) references t (id) on delete cascade);
    create view v as select id, note from t;
    create function f(a int) returns int deterministic return a + 2;
    create procedure p(in a int, out b int) begin set b = a * 3; end;
    create trigger t_name before update on t for each row set new.name = lower(new.name);
    create event t_tidy on schedule every 1 day starts '2030-01-01 00:00:00' disable do delete from t where price is null;
    create database myddl_s;
    create table myddl_s.w (id int not null primary key, label varchar(10), key w_label (label));
    """;

  /**
   * JUnit makes a fresh folder for each test. Files written there share names across calls within
   * one test, so a later write replaces an earlier one.
   */
  @TempDir
  Path dir;

  /**
   * Returns the launcher's exit code; both streams are UTF-8 and flush on each println.
   */
  private static int run(ByteArrayOutputStream out, ByteArrayOutputStream err, String... args) {
    return DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
  }

  /**
   * Fails with the error text as message unless the exit code is 0, then returns what was written
   * to the output.
   */
  private static String script(String... args) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    assertEquals(0, run(out, err, args), err.toString(StandardCharsets.UTF_8));
    return out.toString(StandardCharsets.UTF_8);
  }

  /**
   * Credentials come from DBTOOLS_MARIA_USER and DBTOOLS_MARIA_PASSWORD. Each string is run by one
   * execute call, and a failing one throws and stops the rest.
   */
  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_MARIA_USER"), System.getenv("DBTOOLS_MARIA_PASSWORD"));
         Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  private Path file(String name, String text) throws Exception {
    return Files.writeString(dir.resolve(name), text);
  }

  @Test
  void mariadb() throws Exception {
    String script = script("script", "mariadb", file("before.sql", BEFORE).toString(), file("after.sql", AFTER).toString());
    // The unsigned id, foreign key and enum default come from the new table u. "create schema
    // myddl_s;" comes from the added database.
    for (String statement : new String[]{"drop index t_name on t;", "alter table t modify price bigint null;", "alter table t comment 'new';",
      "alter table t add column note text null comment 'a note';", "id int unsigned not null auto_increment,",
      "constraint u_t foreign key(t_id) references t(id) on delete cascade", "return a + 2;", "begin set b = a * 3; end;", "select id, note from t;",
      "create trigger t_name before update on t for each row\nset new.name = lower(new.name);", "create schema myddl_s;", "create table myddl_s.w (",
      "create event t_tidy on schedule every 1 day starts '2030-01-01 00:00:00' on completion not preserve disable do\ndelete from t where price is null;"}) {
      assertTrue(script.contains(statement), statement + " in\n" + script);
    }
    // Reuses before.sql from above as AFTER against an empty BEFORE, so the output is pure
    // creation and opens with table t.
    assertTrue(script("script", "mariadb", file("empty.sql", "").toString(), dir.resolve("before.sql").toString()).startsWith("create table t ("));

    String server = System.getenv("DBTOOLS_MARIA_URL");
    // The file-only checks above still run; without a server, the rest of the test is skipped
    // rather than failed.
    assumeTrue(server != null, "DBTOOLS_MARIA_URL is not set");
    // For a server URL ending in "/db", base keeps everything up to and including that "/", so a
    // database name can be appended. allowMultiQueries lets BEFORE, AFTER and the script, each of
    // several statements, run in one execute.
    String base = server.substring(0, server.lastIndexOf('/') + 1), multi = "?allowMultiQueries=true";
    String user = System.getenv("DBTOOLS_MARIA_USER"), password = System.getenv("DBTOOLS_MARIA_PASSWORD");
    // myddl_s is dropped too, since both the script and AFTER create it and a leftover copy would
    // make them fail.
    exec(server, "drop database if exists myddl_before", "drop database if exists myddl_after", "drop database if exists myddl_s", "create database myddl_before", "create database myddl_after");
    try {
      // Building BEFORE and then applying the script on myddl_before also makes myddl_s, which is
      // captured next and then dropped, so AFTER can make it again.
      exec(base + "myddl_before" + multi, BEFORE, script);
      String made = script("script", "mariadb", "", base + "myddl_s", user, password); // what the script made of the added database
      exec(server, "drop database myddl_s");
      exec(base + "myddl_after" + multi, AFTER);
      // An empty diff between the scripted database and the one built from AFTER shows the script
      // took BEFORE to AFTER.
      assertEquals("", script("script", "mariadb", base + "myddl_before", base + "myddl_after", user, password));
      // The myddl_s that AFTER made must introspect the same as the one the script made.
      assertEquals(made, script("script", "mariadb", "", base + "myddl_s", user, password));
    }
    finally {
      exec(server, "drop database if exists myddl_before", "drop database if exists myddl_after", "drop database if exists myddl_s");
    }
  }

  /** MySQL's functional key parts (an index column holding an expression), in a table and in CREATE INDEX. */
  @Test
  void mysqlKeyParts() throws Exception {
    String script = script("script", "mysql", file("empty.sql", "").toString(),
                           file("k.sql", "create table t (a varchar(10), key k ((lower(a)) desc));\ncreate index i on t ((a + 1), a);\n").toString());
    // Each expression key part comes back wrapped in one more pair of parentheses, with its DESC
    // kept outside them.
    assertTrue(script.contains("create index k on t (((lower(a))) desc);") && script.contains("create index i on t (((a + 1)), a);"), script);
  }

  /** A foreign key without a name can't be dropped by one (it was `drop foreign key ``;`). */
  @Test
  void mysqlUnnamedForeignKey() throws Exception {
    String before = "create table p (id int primary key);\ncreate table c (p_id int, foreign key (p_id) references p (id));\n";
    // Only "references p (id))" contains "(id))", so the change adds ON DELETE CASCADE to the
    // unnamed foreign key alone. That forces a drop the script cannot name.
    String script = script("script", "mysql", file("b.sql", before).toString(), file("a.sql", before.replace("(id))", "(id) on delete cascade)")).toString());
    assertTrue(script.contains("-- foreign-key without a name: it can't be dropped") && !script.contains("drop foreign key"), script);
  }

  @Test
  void syntaxErrorEndsTheBuild() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    Path bad = file("bad.sql", "create table t (id int);\ncreate table (x int);\n");
    // The first statement parses; the second has no table name. 38 matches the zero-based offset
    // of its "(", after the 25 characters of line one and "create table ". Nothing is written to
    // the output.
    assertEquals(1, run(out, err, "script", "mariadb", file("empty.sql", "").toString(), bad.toString()));
    assertTrue(err.toString(StandardCharsets.UTF_8).startsWith("script: " + bad + ": error at 38: "), err.toString(StandardCharsets.UTF_8));
    assertEquals("", out.toString(StandardCharsets.UTF_8));
    // an AFTER that can't be read (a folder) is named
    assertEquals(1, run(out, err, "script", "mariadb", file("empty.sql", "").toString(), dir.toString()));
    assertTrue(err.toString(StandardCharsets.UTF_8).endsWith("script: cannot read " + dir + ": Is a directory\n"), err.toString(StandardCharsets.UTF_8));
    assertEquals(1, run(out, err, "script", "mariadb", "missing.sql", dir.toString()));
    assertTrue(err.toString(StandardCharsets.UTF_8).endsWith("script: cannot read missing.sql: no such file\n"), err.toString(StandardCharsets.UTF_8));
  }

  @Test
  void otherStatementsAreLeftOut() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    // Statements that are not CREATE, or that target an unknown table, are reported on err in file
    // order and skipped; the exit code stays 0.
    Path after = file("after.sql", "create table t (id int);\ninsert into t values (1);\ncreate index i on missing (x);\nalter table t disable keys;\n");
    assertEquals(0, run(out, err, "script", "mariadb", file("empty.sql", "").toString(), after.toString()));
    assertEquals("script: " + after + ": left out (not a CREATE statement): insert into t values (1)\n"
                 + "script: " + after + ": left out (no table missing for it): create index i on missing (x)\n"
                 + "script: " + after + ": left out (not a CREATE statement): alter table t disable keys\n", err.toString(StandardCharsets.UTF_8));
    assertTrue(out.toString(StandardCharsets.UTF_8).startsWith("create table t ("), out.toString(StandardCharsets.UTF_8));
  }

  /** Sizes of Oracle's types, a function's name and arguments (one added: the function made again), an index's columns; a trigger and a package from their source; a nullable column, a foreign key's ON DELETE; a removed table comment ({@code is ''}); plain names in upper case. */
  @Test
  void oracle() throws Exception {
    // Adding ", q OUT NUMBER" to the template changes the arguments, so F is dropped first and
    // created again last.
    String f = "CREATE FUNCTION f(p IN NUMBER%s) RETURN VARCHAR2 AS\nBEGIN\n  RETURN 'x';\nEND;\n/\n";
    String t = "CREATE TRIGGER emp_bi BEFORE INSERT ON emp FOR EACH ROW\nBEGIN\n  :new.id := 1;\nEND;\n/\n", p = "CREATE PACKAGE pkg AS\n  n NUMBER;\nEND pkg;\n/\n";
    Path before = Files.writeString(dir.resolve("a.sql"), "CREATE TABLE emp (id NUMBER(10) NOT NULL);\nCOMMENT ON TABLE emp IS 'staff';\n"
                                                         + "CREATE TYPE num_list AS TABLE OF NUMBER;\n"
                                                         + f.formatted(""));
    Path after = Files.writeString(dir.resolve("b.sql"), "CREATE TABLE emp (id NUMBER(12) NOT NULL, name VARCHAR2(50 CHAR));\n"
                                                        + "CREATE TYPE num_list AS TABLE OF NUMBER;\nCREATE TYPE point_t AS OBJECT (x NUMBER);\n"
                                                        + f.formatted(", q OUT NUMBER") + "CREATE INDEX emp_name_ix ON emp (name);\n" + t + p);
    String script = script("script", "oracle", before.toString(), after.toString());
    // Every CREATE in the sources is 7 characters long, so substring(7) keeps the rest of each
    // source as written after the script's own "create ". Stripping and adding one newline makes
    // the trailing whitespace match.
    assertEquals("drop function F;\n\nalter table EMP modify ID NUMBER(12);\n\ncomment on table EMP is '';\n\n"
                 + "create TYPE point_t AS OBJECT (x NUMBER);\n/\n\n"
                 + "alter table EMP add NAME VARCHAR2(50 CHAR);\n\ncreate index EMP_NAME_IX on EMP (NAME);\n\n"
                 + "create " + t.substring(7) + "\ncreate " + p.substring(7) + "\ncreate " + f.formatted(", q OUT NUMBER").substring(7),
                 script.strip() + "\n", script);
    String fk = script("script", "oracle", file("empty.sql", "").toString(), file("fk.sql", "CREATE TABLE d (id NUMBER PRIMARY KEY);\n"
      + "CREATE TABLE e (d_id NUMBER NULL, CONSTRAINT e_d FOREIGN KEY (d_id) REFERENCES d ON DELETE CASCADE);\n").toString());
    // The column declared NULL is written with no null keyword.
    assertTrue(fk.contains("    D_ID NUMBER,\n    constraint E_D foreign key(D_ID) references D(ID) on delete cascade\n"), fk); // NULL: nullable
  }

  /**
   * Drops in the order dependencies allow: views, referencing tables and a schema's contents first; a type by {@code drop type}; a sequence
   * with its type (newest server); a kept sequence let go by its owning column before its table's drop, given to a new table's column after its create.
   */
  @Test
  void dropsDependentsFirst() throws Exception {
    String empty = file("empty.sql", "").toString();
    String ddl = "create table p (id int primary key);\ncreate table c (id int primary key, p_id int, foreign key (p_id) references p(id));\n";
    String views = "create view v as select c.id from c join p on p.id = c.p_id;\n";
    // The same DDL goes to MariaDB and Oracle, where plain names come out upper case. View v
    // depends on both tables and c references p, so the order is v, c, p.
    assertEquals("drop view v;\n\ndrop table c;\n\ndrop table p;\n", script("script", "mariadb", file("mariadb.sql", ddl + views).toString(), empty));
    assertEquals("drop view V;\n\ndrop table C;\n\ndrop table P;\n", script("script", "oracle", file("oracle.sql", ddl + views).toString(), empty));
    // Both tables and the reference are qualified with app, so the schema is dropped only after
    // its tables.
    Path app = file("app.sql", "create schema app;\n" + ddl.replace("table ", "table app.").replace("references p", "references app.p"));
    assertEquals("drop table app.c;\n\ndrop table app.p;\n\ndrop schema app;\n", script("script", "postgres", app.toString(), empty));
    assertEquals("drop type mood;\n", script("script", "postgres", file("enum.sql", "create type mood as enum ('sad', 'ok');\n").toString(), empty));
    assertEquals("create sequence s as integer;\n", script("script", "postgres", empty, file("seq.sql", "create sequence s as integer;\n").toString()));
    assertEquals("drop type POINT_T;\n", script("script", "oracle", file("type.sql", "create type point_t as object (x number);\n/\n").toString(), empty));
    // PostgreSQL drops an owned sequence with its table, so s4 is released before t4 goes, since
    // s4 is kept.
    assertEquals("alter sequence s4 owned by none;\n\ndrop table t4;\n", script("script", "postgres",
      file("owned.sql", "create sequence s4;\ncreate table t4 (id integer default nextval('s4'));\nalter sequence s4 owned by t4.id;\ncreate table keep (x integer);\n").toString(),
      file("unowned.sql", "create sequence s4;\ncreate table keep (x integer);\n").toString()));
    Path owned = dir.resolve("owned.sql");
    // Replacing t4 with t7 also moves the ownership line. t7 is created and given s4 before t4 is
    // dropped, so s4 survives.
    assertEquals("create table t7 (\n    id integer default nextval('s4')\n);\n\nalter sequence s4 owned by t7.id;\n\ndrop table t4;\n",
                 script("script", "postgres", owned.toString(), file("moved.sql", Files.readString(owned).replace("t4", "t7")).toString()));
  }

  /**
   * PostgreSQL sequences: a new one made before the new default that calls it (of any schema), given to its owning column after the column's add;
   * a changed type altered in place, in the statement of new bounds.
   */
  @Test
  void postgresSequences() throws Exception {
    // Each sequence is created before anything uses it. s2 is given to the existing t.n right
    // after its create, and t_id_seq before the default that calls it.
    assertEquals("create sequence s2 as integer;\n\nalter sequence s2 owned by t.n;\n\ncreate sequence t_id_seq as integer;\n\n"
                 + "alter table t alter column id set default nextval('t_id_seq'::regclass);\n",
                 script("script", "postgres", file("t.sql", "create table t (n bigint, id integer);\n").toString(),
                        file("seqs.sql", "create sequence t_id_seq as integer;\ncreate sequence s2 as integer;\n"
                                         + "create table t (n bigint, id integer default nextval('t_id_seq'::regclass));\nalter sequence s2 owned by t.n;\n").toString()));
    // Going from serial to bigserial retypes both the backing sequence and the column, the
    // sequence first.
    assertEquals("alter sequence u_id_seq as bigint;\n\nalter table u alter column id set data type bigint using id::bigint;\n",
                 script("script", "postgres", file("serial.sql", "create table u (id serial primary key, v integer);\n").toString(),
                        file("bigserial.sql", "create table u (id bigserial primary key, v integer);\n").toString()));
    // The wider type and the bound beyond integer range come in one statement; set apart, the
    // bound would fail under the old type.
    assertEquals("alter sequence q1 maxvalue 5000000000 as bigint;\n",
                 script("script", "postgres", file("q1.sql", "create sequence q1 as integer maxvalue 1000;\n").toString(),
                        file("q1big.sql", "create sequence q1 as bigint maxvalue 5000000000;\n").toString()));
    // The sequence comes first, then the column whose default calls it; ownership can only be
    // given once the column exists.
    assertEquals("create sequence t_n_seq as integer;\n\nalter table t add column n integer default nextval('t_n_seq');\n\nalter sequence t_n_seq owned by t.n;\n",
                 script("script", "postgres", file("x.sql", "create table t (x integer);\n").toString(), file("xn.sql", "create sequence t_n_seq as integer;\n"
                        + "create table t (x integer, n integer default nextval('t_n_seq'));\nalter sequence t_n_seq owned by t.n;\n").toString()));
    // A schema-qualified sequence keeps its qualifier, both in its create and in the default that
    // calls it.
    assertEquals("create sequence sc.q8;\n\nalter table t8 alter column id set default nextval('sc.q8');\n",
                 script("script", "postgres", file("sc.sql", "create schema sc;\ncreate table t8 (id integer);\n").toString(),
                        file("scq8.sql", "create schema sc;\ncreate sequence sc.q8;\ncreate table t8 (id integer default nextval('sc.q8'));\n").toString()));
  }
}
