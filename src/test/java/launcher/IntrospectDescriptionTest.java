/*
 * Runs the introspect command for Redshift on a folder-backed JDBC URL and checks that printed
 * elements end with the description after " -- ": a column's type and default, a user's rights,
 * and no suffix at all on a table line that ends at its properties.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** {@code introspect} follows each element with its description from the DBMS's description service. */
class IntrospectDescriptionTest {
  @Test
  void redshiftDescriptions() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int code = DbToolsLauncher.run(new String[]{"introspect", "redshift", "jdbc:standin:src/test/resources/standin/redshift"},
                                   new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    assertEquals(0, code);
    String tree = out.toString(StandardCharsets.UTF_8);
    assertTrue(tree.contains(" Position=3 -- numeric(10,2) default 0\n"), tree);
    assertTrue(tree.contains(" ValidUntil=infinity -- superuser, create db, valid until: infinity\n"), tree);
    // The newline right after Owner=awsuser shows that this table gets no " -- " description.
    assertTrue(tree.contains("\n      table emp Comment=employees ObjectId=100310 Owner=awsuser\n"), tree);
  }
}
