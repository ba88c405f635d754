/*
 * Tests the launcher's source command, which prints the stored definition of one named object and
 * exits 0, or prints a "source:" message and exits 1. All calls in a test write both streams into
 * one shared buffer, so later assertions see earlier output and many check only its tail. Derby
 * runs in memory, several DBMSs read folder-backed URLs, and PostgreSQL and MariaDB need live
 * servers and are skipped without them. The cases cover name matching across case, objects outside
 * the connection's current schema, and object kinds that keep no source.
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

class SourceCommandTest {
  /**
   * The buffer lives for one test; each call appends to it and nothing clears it, so expected
   * strings hold every earlier call's output.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  private int source(String dbms, String url, String object) {
    PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
    // Output and errors share one stream, so a "source:" message lands between definitions in the
    // order the calls were made.
    return DbToolsLauncher.run(new String[]{"source", dbms, url, object}, print, print);
  }

  private String out() {
    // Turns the platform's line separator into \n so the expected strings match on any system.
    return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
  }

  @Test
  void derbyViewFromTheCatalogTableNot() throws Exception {
    // An in-memory Derby database named src, made on first connect; the launcher reaches the same
    // data through this URL.
    String url = "jdbc:derby:memory:src;create=true";
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      s.execute("create table t (id int)");
      s.execute("create view v1 as select id from t where id > 1");
    }
    // The view is found under the qualified name app.v1, and its text comes back exactly as it was
    // created.
    assertEquals(0, source("derby", url, "app.v1"), out());
    // A table keeps no source in Derby, so this call exits 1 and prints a message in place of a
    // definition.
    assertEquals(1, source("derby", url, "T"));
    assertEquals("create view v1 as select id from t where id > 1\nsource: DERBY keeps no source of a TABLE\n", out());
  }

  @Test
  void db2TableThroughTheDdlCall() {
    // The folder gives the DDL, which is qualified with DB2INST1 even though only DEPT was named.
    assertEquals(0, source("db2", "jdbc:standin:src/test/resources/standin/db2-source", "DEPT"), out());
    assertEquals("CREATE TABLE \"DB2INST1\".\"DEPT\" (\"ID\" INTEGER NOT NULL, \"NAME\" VARCHAR(20))\n", out());
  }

  @Test
  void db2LuwTableThroughTheDialectsDdlCall() {
    // no definition provider for DB2 LUW here: Db2BaseDialect calls DB2LK_GENERATE_DDL, drops the last ';', and
    // gives its message where the call fails (for EMP), a failed read
    assertEquals(0, source("db2_luw", "jdbc:standin:src/test/resources/standin/db2-intro", "DEPT"), out());
    // EMP's DDL call fails, so the exit code is 1 and the dialect's message follows DEPT's DDL,
    // which has lost its last ';'.
    assertEquals(1, source("db2_luw", "jdbc:standin:src/test/resources/standin/db2-intro", "EMP"), out());
    assertEquals("CREATE TABLE \"APP\".\"DEPT\" (\"DEPTNO\" INTEGER NOT NULL, \"DNAME\" VARCHAR(14))\nsource: Failed to load table definition\n", out());
  }

  @Test
  void exasolView() {
    assertEquals(0, source("exasol", "jdbc:standin:src/test/resources/standin/exasol-source", "SALES.BIG_ORDERS"), out());
    assertEquals("CREATE VIEW SALES.BIG_ORDERS AS SELECT * FROM SALES.ORDERS WHERE AMOUNT > 1000\n", out());
  }

  @Test
  void oracleViewThroughGetDdl() {
    assertEquals(0, source("oracle", "jdbc:standin:src/test/resources/standin/oracle-source", "scott.emp_v"), out());
    // The leading spaces and the FORCE EDITIONABLE wording are kept as the DDL call gave them;
    // nothing is trimmed.
    assertEquals("  CREATE OR REPLACE FORCE EDITIONABLE VIEW \"SCOTT\".\"EMP_V\" (\"EMPNO\", \"ENAME\") AS\n  select empno, ename from emp\n", out());
  }

  @Test
  void verticaViewByItsQuotedQualifiedName() {
    assertEquals(0, source("vertica", "jdbc:standin:src/test/resources/standin/vertica-source", "public.big orders"), out());
    // The lowercase "big orders" finds the view "Big Orders", and the printed DDL keeps its quoted
    // name.
    assertEquals("CREATE VIEW public.\"Big Orders\" AS SELECT * FROM public.orders WHERE amount > 1000;\n", out());
  }

  /** PostgreSQL and MariaDB have no definition provider: their database dialects' definition queries read the sources. */
  @Test
  void postgresAndMariaThroughTheirDatabaseDialects() throws Exception {
    String pg = System.getenv("DBTOOLS_PG_URL"), maria = System.getenv("DBTOOLS_MARIA_URL");
    // The test is skipped unless both environment variables name servers that accept user dbtools
    // with password dbtools.
    assumeTrue(pg != null && maria != null, "the servers' settings are not set");
    // Every statement uses if not exists or or replace, so running again on the same server does
    // not fail.
    try (Connection c = DriverManager.getConnection(pg, "dbtools", "dbtools"); Statement s = c.createStatement()) {
      s.execute("create table if not exists src_t (id int primary key, name text)");
      s.execute("create table if not exists src_g (id int generated always as identity, x int, y int generated always as (x * 2) stored)");
      s.execute("create schema if not exists src_shop");
      s.execute("create or replace view src_shop.big_t as select id from public.src_t where id > 1000");
      s.execute("create materialized view if not exists src_shop.big_mv as select id from public.src_t where id > 1000");
      s.execute("create schema if not exists src_case");
      // Quoted, so this makes a second schema whose name differs from src_case only in case.
      s.execute("create schema if not exists \"Src_case\"");
      s.execute("create or replace view src_case.v as select 'lower' as spelt");
      s.execute("create or replace view \"Src_case\".v as select 'mixed' as spelt");
      s.execute("create or replace function src_u(int) returns int language sql as 'select 1'");
      s.execute("create or replace function src_case.src_fn() returns int language sql as 'select 1'");
      s.execute("create table if not exists src_case.item (id int)");
      s.execute("create table if not exists src_case.\"Item\" (id int, name text)");
    }
    try (Connection c = DriverManager.getConnection(maria, "dbtools", "dbtools"); Statement s = c.createStatement()) {
      s.execute("create or replace function src_f(a int) returns int deterministic return a + 1");
      s.execute("create database if not exists src_other");
      s.execute("create or replace table src_other.one (id int)");
      // The or replace on the table above drops the old table and its trigger, so this plain
      // create trigger also works on a second run.
      s.execute("create trigger src_other.one_bi before insert on src_other.one for each row set new.id = new.id + 1");
    }
    PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
    // The user and password come as the fifth and sixth arguments, after the object name.
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "public.src_t", "dbtools", "dbtools"}, print, print), out());
    assertTrue(out().contains("CREATE TABLE public.src_t (\n  id integer NOT NULL,\n  name text,\n  CONSTRAINT src_t_pkey PRIMARY KEY (id)\n);"), out());
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "public.src_g", "dbtools", "dbtools"}, print, print), out());
    // The identity column and the stored generated column are both printed; the generation
    // expression shows in doubled parentheses.
    assertTrue(out().contains("id integer GENERATED ALWAYS AS IDENTITY NOT NULL,\n  x integer,\n  y integer GENERATED ALWAYS AS ((x * 2)) STORED\n"), out());
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "mariadb", maria, "src_f", "dbtools", "dbtools"}, print, print), out());
    // The declared return type int is printed as int(11).
    assertTrue(out().contains("FUNCTION `src_f`(a int) RETURNS int(11)\n    DETERMINISTIC\nreturn a + 1"), out());
    // an object in a schema (database) other than the URL's current one
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "src_shop.big_t", "dbtools", "dbtools"}, print, print), out());
    // The view's query is printed as the server rewrote it, not as it was written: the public
    // schema is dropped and the condition is put in parentheses.
    assertTrue(out().contains("FROM src_t\n  WHERE (src_t.id > 1000);"), out());
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "mariadb", maria, "src_other.one", "dbtools", "dbtools"}, print, print), out());
    assertTrue(out().contains("CREATE TABLE `one` ("), out());
    // a materialized view's query, its schema named in another case; MariaDB's trigger whole, not its body alone, its database so named too
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "SRC_SHOP.big_mv", "dbtools", "dbtools"}, print, print), out());
    // The materialized view's text ends without the ';' that the plain view's text has.
    assertTrue(out().endsWith("FROM src_t\n  WHERE (src_t.id > 1000)\n"), out());
    // SRC_OTHER in upper case still finds the database src_other.
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "mariadb", maria, "SRC_OTHER.one_bi", "dbtools", "dbtools"}, print, print), out());
    // The whole create trigger statement is printed, not only its body.
    assertTrue(out().endsWith(" trigger src_other.one_bi before insert on src_other.one for each row\nset new.id = new.id + 1;\n"), out());
    // two schemas whose names differ in case alone: the exact name is taken; an empty name names no (unnamed) argument
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "src_case.v", "dbtools", "dbtools"}, print, print), out());
    // src_case and Src_case both exist, so the exact spelling chooses the schema: this one holds
    // 'lower', the next one 'mixed'.
    assertTrue(out().endsWith("'lower'::text AS spelt;\n"), out());
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "Src_case.v", "dbtools", "dbtools"}, print, print), out());
    assertTrue(out().endsWith("'mixed'::text AS spelt;\n"), out());
    // where no name matches exactly, the schema and the object PostgreSQL folds it to: src_case, item
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "SRC_CASE.src_fn", "dbtools", "dbtools"}, print, print), out());
    assertTrue(out().contains("FUNCTION src_case.src_fn()"), out());
    // ITEM matches neither item nor Item exactly and folds to item, so the one-column table is
    // printed, not the two-column Item.
    assertEquals(0, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "src_case.ITEM", "dbtools", "dbtools"}, print, print), out());
    assertTrue(out().endsWith("CREATE TABLE src_case.item (\n  id integer\n);\n"), out());
    // An empty object name exits 1, and its message ends in "no object " followed by the empty
    // name.
    assertEquals(1, DbToolsLauncher.run(new String[]{"source", "postgres", pg, "", "dbtools", "dbtools"}, print, print), out());
    assertTrue(out().endsWith("source: no object \n"), out());
  }

  /** Sybase has neither a definition provider nor definition queries: the source its introspector read is printed. */
  @Test
  void sybaseViewAsItsIntrospectorReadIt() {
    assertEquals(0, source("sybase", "jdbc:standin:src/test/resources/standin/sybase-intro", "EMP_V"), out());
    // A table keeps no source here either, so this call exits 1 after the view's text, which was
    // printed as the introspector read it.
    assertEquals(1, source("sybase", "jdbc:standin:src/test/resources/standin/sybase-intro", "EMP"));
    assertEquals("create view EMP_V as select EMPNO, ENAME from EMP\nsource: SYBASE keeps no source of a TABLE\n", out());
  }
}
