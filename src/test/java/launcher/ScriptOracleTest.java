package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * {@code script oracle} between two stand-in databases: a table added, a column added and one retyped, an index
 * dropped, a view and a function changed, comments changed (a column's removed: {@code is ''}), PL/SQL units ended by {@code /};
 * the script is the one in the AFTER folder's expected.sql.
 */
class ScriptOracleTest {
  @Test
  void writesAlterScript() throws Exception {
    Path dir = Path.of("src/test/resources/standin");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    // A jdbc:standin: URL names a folder under the test resources, and no user or password follows
    // the two URLs.
    int code = DbToolsLauncher.run(new String[]{"script", "oracle", "jdbc:standin:" + dir.resolve("oracle-script-before"),
                                     "jdbc:standin:" + dir.resolve("oracle-script-after")},
                                   new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    assertEquals(0, code, err.toString(StandardCharsets.UTF_8));
    // The whole output is compared with expected.sql, so any change to statement order, spacing or
    // line ends shows up here.
    assertEquals(Files.readString(dir.resolve("oracle-script-after/expected.sql")), out.toString(StandardCharsets.UTF_8));
  }
}
