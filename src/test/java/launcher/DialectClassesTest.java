/*
 * Writes SQL to a file in a temporary directory, runs the launcher's parse command on it and
 * returns the printed tree. The Vertica test checks that a dollar-quoted body and a COPY FROM
 * STDIN data block each become one token. The mongo test checks that a query's offset and limit
 * come out as $skip and $limit stages.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** parse through the dialect classes, which the launcher registers for their DBMSs. */
class DialectClassesTest {
  @TempDir
  Path dir;

  private String parse(String dialect, String text) throws IOException {
    Path file = Files.writeString(dir.resolve("f.sql"), text);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The exit code is ignored here, and errors go to the real standard error, so a failed parse
    // shows up only through the missing tree text.
    DbToolsLauncher.run(new String[]{"parse", dialect, file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  void verticaDollarBodyIsOneToken() throws IOException {
    // The text between the $$ markers becomes one custom-quoted string token. The data lines after
    // "copy t from stdin" up to the backslash-dot terminator become one raw-input token.
    String tree = parse("vertica", "create procedure p() language plvsql as $$ begin perform 1; end $$;\ncopy t from stdin;\n1|a\n\\.\n");
    assertTrue(tree.contains("SQL_CUSTOM_QUOTED_STRING_TOKEN ' begin perform 1; end '"), tree);
    assertTrue(tree.contains("SQL_RAW_INPUT '1|a\n\\.'"), tree);
  }

  @Test
  void mongoKeepsLimit() throws IOException {
    Path file = Files.writeString(dir.resolve("q.sql"), "select name from orders order by total desc limit 5 offset 2");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    assertEquals(0, DbToolsLauncher.run(new String[]{"mongo", file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    String script = out.toString(StandardCharsets.UTF_8);
    // Offset 2 becomes {"$skip": 2} and limit 5 becomes {"$limit": 5}. The comma after the $skip
    // stage shows that another stage follows it.
    assertTrue(script.contains("{\"$skip\": 2},") && script.contains("{\"$limit\": 5}"), script);
  }
}
