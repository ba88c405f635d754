/*
 * Runs the launcher's script command on two databases that differ in one object's source and
 * checks the text it prints. The script helper sends standard output to a buffer, throws standard
 * error away and fails the test unless the exit code is 0. standin builds the two folder URLs for
 * a DBMS from the names dbms-script-before and dbms-script-after. The H2 case makes two file
 * databases, scripts their difference, runs that script on the first database, and then expects a
 * second run to print nothing.
 */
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
 * {@code script DBMS BEFORE AFTER} where a source-aware object changed, written through the source-aware producers:
 * an H2 view's query (two embedded databases), a ClickHouse view's query and a Cassandra trigger's class (stand-in folders).
 */
class ScriptSrcAwareTest {
  private static String script(String dbms, String before, String after) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Standard error goes to a buffer that is never read, so a failed run shows up only through
    // the exit-code assertion.
    int rc = DbToolsLauncher.run(new String[]{"script", dbms, before, after},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    assertEquals(0, rc);
    return out.toString(StandardCharsets.UTF_8);
  }

  private static String standin(String dbms) {
    // For clickhouse this gives jdbc:standin:src/test/resources/standin/clickhouse-script-before
    // and the same URL ending in after, so each DBMS needs both folders.
    String folder = "jdbc:standin:src/test/resources/standin/" + dbms + "-script-";
    return script(dbms, folder + "before", folder + "after");
  }

  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  @Test
  void h2ViewReplaced(@TempDir Path dir) throws Exception {
    // Both databases are files under the per-test temporary directory, so each run starts empty
    // and the two URLs never share data.
    String before = "jdbc:h2:file:" + dir.resolve("before"), after = "jdbc:h2:file:" + dir.resolve("after");
    exec(before, "create table t (id int primary key, name varchar(20))", "create view v as select id, name from t");
    exec(after, "create table t (id int primary key, name varchar(20))", "create view v as select id, name from t where id > 0");
    String script = script("h2", before, after);
    assertTrue(script.startsWith("CREATE or replace FORCE VIEW \"PUBLIC\".\"V\"(\"ID\", \"NAME\") AS\n"), script);
    assertTrue(script.contains("WHERE \"ID\" > 0;"), script);
    // Running the printed script on BEFORE must make it match AFTER, so scripting the pair again
    // gives an empty string; this shows the script is valid H2 and leaves nothing out.
    exec(before, script);
    assertEquals("", script("h2", before, after));
  }

  @Test
  void clickhouseViewReplaced() {
    String script = standin("clickhouse");
    assertTrue(script.contains("CREATE or replace VIEW PUBLIC.V_EMP (`ID` Int32, `NAME` String) AS SELECT ID, NAME FROM PUBLIC.EMP WHERE ID > 0;"), script);
  }

  @Test
  void cassandraTriggerRecreated() {
    String script = standin("cassandra");
    // indexOf gives -1 for a missing statement, so drop >= 0 && create > drop requires both
    // statements, with the drop printed first.
    int drop = script.indexOf("drop trigger orders_audit on orders;"), create = script.indexOf("create trigger orders_audit on orders using 'com.shop.AuditTriggerV2';");
    assertTrue(drop >= 0 && create > drop, script);
  }
}
