/*
 * Drives the launcher's import command with small CSV files against embedded Derby and H2, fixture
 * directories for Exasol, Oracle, ClickHouse and SQL Server, and live PostgreSQL and MariaDB
 * servers when environment variables name them. Each test compares the printed CREATE TABLE
 * statement, which shows the column types inferred from the values, and the row count line. Some
 * also read the rows back or check that a failed import left no table. importCsv and serverTypes
 * share the steps of writing the file, running the command and normalising line breaks.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

class ImportCommandTest {
  private String importCsv(Path dir, String dbms, String url, String lastScore) throws Exception {
    // Row 1 has a quoted comma and an empty score, row 2 doubled quotes and lastScore, so the
    // score column's type depends on the caller: 7 keeps it whole, 2.5 makes it fractional.
    Path csv = Files.writeString(dir.resolve("p.csv"), "id,name,score\n1,\"Smith, J\",\n2,\"say \"\"hi\"\"\"," + lastScore + "\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
    // Standard output and error share one stream, so the checked text holds both and a failure
    // message shows everything printed.
    assertEquals(0, DbToolsLauncher.run(new String[]{"import", dbms, url, csv.toString(), "people"}, print, print), out.toString());
    // Line separators become \n so the expected strings hold on every platform.
    return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
  }

  @Test
  void derbyRowsWithQuotesCommasAndNulls(@TempDir Path dir) throws Exception {
    String url = "jdbc:derby:memory:imp;create=true";
    // Identifiers stay quoted as in the header, and the empty score becomes NULL, as read back
    // below.
    assertEquals("CREATE TABLE \"people\" (\"id\" INTEGER, \"name\" CLOB, \"score\" INTEGER)\n2 rows imported\n",
                 importCsv(dir, "derby", url, "7"));
    StringBuilder sb = new StringBuilder();
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement();
         ResultSet rs = s.executeQuery("select * from \"people\" order by 1")) {
      while (rs.next()) sb.append(rs.getInt(1)).append('|').append(rs.getString(2)).append('|').append(rs.getObject(3)).append('\n');
    }
    // The CSV quoting is undone: the comma stays inside the name and the doubled quotes become
    // single ones.
    assertEquals("1|Smith, J|null\n2|say \"hi\"|7\n", sb.toString());
  }

  /** A whole number beyond INTEGER's 32 bits makes a decimal column; a failed import drops the table it created. */
  @Test
  void derbyWideWholeNumberAndFailedImport(@TempDir Path dir) throws Exception {
    String url = "jdbc:derby:memory:imp2;create=true";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
    // 99999999999 does not fit in 32 bits; 1e400 is beyond the range of a double.
    Path wide = Files.writeString(dir.resolve("w.csv"), "n\n99999999999\n"), huge = Files.writeString(dir.resolve("h.csv"), "n\n1e400\n");
    assertEquals(0, DbToolsLauncher.run(new String[]{"import", "derby", url, wide.toString(), "w"}, print, print), out.toString());
    // Here the wide whole number gives a double column.
    assertEquals("CREATE TABLE \"w\" (\"n\" double)\n1 row imported\n", out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
    // The second import must exit with 1, and its table must be gone: getTables finds nothing
    // named h. The stream is not reset, so its output follows the first import's.
    assertEquals(1, DbToolsLauncher.run(new String[]{"import", "derby", url, huge.toString(), "h"}, print, print), out.toString());
    try (Connection c = DriverManager.getConnection(url); ResultSet rs = c.getMetaData().getTables(null, null, "h", null)) {
      assertFalse(rs.next());
    }
  }

  @Test
  void exasolDecimalColumn(@TempDir Path dir) throws Exception {
    // The Exasol fixture gives text VARCHAR(2000000) and 2.5 DOUBLE PRECISION.
    assertEquals("CREATE TABLE \"people\" (\"id\" INTEGER, \"name\" VARCHAR(2000000), \"score\" DOUBLE PRECISION)\n2 rows imported\n",
                 importCsv(dir, "exasol", "jdbc:standin:src/test/resources/standin/exasol-source", "2.5"));
  }

  /** OraImportManager's fast mode around the rows: triggers off, unusable indexes skipped, the table locked. */
  @Test
  void oracleFastMode(@TempDir Path dir) throws Exception {
    // Each statement is printed as issued: the lock comes after the triggers and index skipping
    // are switched off, and both are switched back before the row count line.
    assertEquals("CREATE TABLE \"people\" (\"id\" INTEGER, \"name\" CLOB, \"score\" NUMBER)\n" +
                 "ALTER TABLE \"people\" DISABLE ALL TRIGGERS\nALTER SESSION SET skip_unusable_indexes= true\n" +
                 "LOCK TABLE \"people\" IN EXCLUSIVE MODE\nALTER TABLE \"people\" ENABLE ALL TRIGGERS\n" +
                 "ALTER SESSION SET skip_unusable_indexes= false\n2 rows imported\n",
                 importCsv(dir, "oracle", "jdbc:standin:src/test/resources/standin/oracle-run", "2.5"));
  }

  /** ClickHouse's own types; H2, which has no domains of its own, the generic ones. */
  @Test
  void clickhouseAndGenericTypes(@TempDir Path dir) throws Exception {
    assertEquals("CREATE TABLE \"people\" (\"id\" Int64, \"name\" String, \"score\" Float64)\n2 rows imported\n",
                 importCsv(dir, "clickhouse", "jdbc:standin:src/test/resources/standin/clickhouse-intro", "2.5"));
    // The same CSV and table name people on a separate database, so the two imports do not meet.
    assertEquals("CREATE TABLE \"people\" (\"id\" INTEGER, \"name\" CLOB, \"score\" double precision)\n2 rows imported\n",
                 importCsv(dir, "h2", "jdbc:h2:mem:imp", "2.5"));
  }

  /** SQL Server has no INTEGER, CLOB or NUMBER: the widest of MsDomains' types for the values instead. */
  @Test
  void mssqlWidestTypes(@TempDir Path dir) throws Exception {
    assertEquals("CREATE TABLE \"people\" (\"id\" bigint, \"name\" text, \"score\" float)\n2 rows imported\n",
                 importCsv(dir, "mssql", "jdbc:standin:src/test/resources/standin/mssql-intro", "2.5"));
  }

  /** The server's own types for the text and decimal columns; the table is dropped again. */
  private void serverTypes(Path dir, String dbms, String env, String expected) throws Exception {
    String url = System.getenv("DBTOOLS_" + env + "_URL");
    // Without the URL variable the test is skipped, not failed.
    assumeTrue(url != null, "no " + dbms);
    String user = System.getenv("DBTOOLS_" + env + "_USER"), password = System.getenv("DBTOOLS_" + env + "_PASSWORD");
    // A name unique to this run keeps its table from clashing with tables left by other runs.
    String table = "imp" + System.nanoTime();
    Path csv = Files.writeString(dir.resolve("p.csv"), "id,name,score\n1,a,\n2,b,2.5\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
    try {
      assertEquals(0, DbToolsLauncher.run(new String[]{"import", dbms, url, csv.toString(), table, user, password}, print, print), out.toString());
    }
    finally {
      // The drop runs even when the import fails, and if exists covers a table that was never
      // created.
      try (Connection c = DriverManager.getConnection(url, user, password); Statement s = c.createStatement()) {
        s.execute("drop table if exists " + table);
      }
    }
    // The table name changes each run, so the template takes it through %s.
    assertEquals(String.format(expected, table) + "\n2 rows imported\n", out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
  }

  @Test
  void postgresTypes(@TempDir Path dir) throws Exception {
    serverTypes(dir, "postgres", "PG", "CREATE TABLE \"%s\" (\"id\" INTEGER, \"name\" text, \"score\" double precision)");
  }

  @Test
  void mariadbTypes(@TempDir Path dir) throws Exception {
    serverTypes(dir, "mariadb", "MARIA", "CREATE TABLE `%s` (`id` INTEGER, `name` longtext, `score` double)");
  }
}
