package launcher;

import com.intellij.database.dialects.mssql.introspector.MsIntrospectionHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The SQL Server and Sybase introspectors on stand-in folders that answer their catalog queries, with an object of each
 * family they fill (triggers, types, synonyms, sequences, rules, policies, linked servers, comments, grants).
 */
class IntrospectMsAseTest {
  @ParameterizedTest
  @CsvSource({"mssql,mssql-intro", "sybase,sybase-intro"})
  void introspectsStandinFolder(String dbms, String folder) throws Exception {
    Path dir = Path.of("src/test/resources/standin", folder);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    // The folder holds the catalog answers and expected.txt, the full tree those answers must
    // print.
    int code = DbToolsLauncher.run(new String[]{"introspect", dbms, "jdbc:standin:" + dir},
                                   new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    // err is the failure message, so a nonzero exit shows what was reported.
    assertEquals(0, code, err.toString(StandardCharsets.UTF_8));
    // A reported problem fails the test even when the exit code is 0.
    assertEquals("", err.toString(StandardCharsets.UTF_8));
    // The whole output is compared, so a new property or a change in element order needs
    // expected.txt updated.
    assertEquals(Files.readString(dir.resolve("expected.txt")), out.toString(StandardCharsets.UTF_8));
  }

  /** Only parentheses around the whole default are the server's; `(1)+(2)` keeps its own. */
  @Test
  void keepsParenthesesThatDoNotWrapTheWhole() {
    // Only the outer pair spans the whole expression; the inner pairs belong to the operands and
    // stay.
    assertEquals("(1)+(2)", MsIntrospectionHelper.INSTANCE.normalizeExpression("((1)+(2))"));
    // A parenthesis inside a string literal is not counted when matching pairs.
    assertEquals("')'", MsIntrospectionHelper.INSTANCE.normalizeExpression("(')')"));
  }
}
