/*
 * Checks that the postgres script from an empty DDL file writes an inheriting table with its
 * parents' columns first, in parent order, merged by name with its own.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** {@code script postgres}: a table takes the columns of the tables its INHERITS names, as the server gives them (PgCreateTableStatementImpl). */
class ScriptPgInheritsTest {
  @Test
  void inheritedColumnsMergeBeforeOwnOnes(@TempDir Path dir) throws Exception {
    // c inherits p (a, b) and q (b, y) and declares a and x. a merges with p's a and takes its not
    // null, b appears once though both parents have it, y follows, and x, c's only own column,
    // comes last.
    Path empty = Files.writeString(dir.resolve("empty.sql"), ""), ddl = Files.writeString(dir.resolve("ddl.sql"), """
      create table p (a int not null, b text);
      create table q (b text, y date);
      create table c (a int, x int) inherits (p, q);
      """);
    ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    int rc = DbToolsLauncher.run(new String[]{"script", "postgres", empty.toString(), ddl.toString()},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    assertEquals(0, rc, err.toString(StandardCharsets.UTF_8));
    String script = out.toString(StandardCharsets.UTF_8);
    assertTrue(script.contains("create table c (\n    a int not null,\n    b text,\n    y date,\n    x int\n);"), script);
  }
}
