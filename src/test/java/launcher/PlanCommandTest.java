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

class PlanCommandTest {
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();

  private int plan(String dbms, String url, String query) {
    return DbToolsLauncher.run(new String[]{"plan", dbms, url, query},
                               new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
  }

  @Test
  void sqliteJoinScansBothTables(@TempDir Path dir) throws Exception {
    String url = "jdbc:sqlite:" + dir.resolve("t.db");
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      s.execute("create table a(id integer primary key, x int)");
      s.execute("create table b(id integer primary key, a_id int)");
    }
    assertEquals(0, plan("sqlite", url, "select * from a join b on a.id = b.a_id where a.x > 1"), err.toString());
    assertEquals("ROOT\n  SELECT\n    SEQ_SCAN on b [SCAN b]\n    INDEX_SCAN on a [SEARCH a USING INTEGER PRIMARY KEY (rowid=?)]\n",
                 out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
    assertEquals(1, plan("sqlite", url, "selec * from a"));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("syntax error"), err.toString());
  }
}
