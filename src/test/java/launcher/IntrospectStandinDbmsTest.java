/*
 * Runs the launcher's introspect command for each listed DBMS against a folder under
 * src/test/resources/standin, with no user or password arguments. The test requires exit code 0
 * and output equal to that folder's expected.txt.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Each DBMS's introspector on a stand-in folder that answers its catalog queries prints the tree in its expected.txt. */
class IntrospectStandinDbmsTest {
  /**
   * Each row gives the DBMS argument for the command and the folder name; a new row needs a folder
   * holding its catalog answers and an expected.txt.
   */
  @ParameterizedTest
  @CsvSource({"oracle,oracle-intro", "clickhouse,clickhouse-intro", "spark,spark-intro", "mongo,mongo-intro",
             "exasol,exasol-intro", "vertica,vertica-intro", "bigquery,bigquery-intro", "hive,hive-intro",
             "couchbase,couchbase-intro", "snowflake,snowflake-intro", "db2,db2-intro", "cockroach,cockroach-intro",
             "cassandra,cassandra-intro", "greenplum,greenplum-intro"})
  void introspectsStandinFolder(String dbms, String folder) throws Exception {
    Path dir = Path.of("src/test/resources/standin", folder);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    int code = DbToolsLauncher.run(new String[]{"introspect", dbms, "jdbc:standin:" + dir},
                                   new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    // On a non-zero exit code, the error text becomes the failure message.
    assertEquals(0, code, err.toString(StandardCharsets.UTF_8));
    assertEquals(Files.readString(dir.resolve("expected.txt")), out.toString(StandardCharsets.UTF_8));
  }
}
