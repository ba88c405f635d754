package launcher;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** `run` reads the session's search path through the DBMS's own database dialect. */
class RunDialectTest {
  private static String searchPath(String dbms, String folder, String script) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    String[] args = {"run", dbms, "jdbc:standin:" + folder, script};
    DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    for (String line : out.toString(StandardCharsets.UTF_8).split("\\R")) {
      if (line.startsWith("search path: ")) return line;
    }
    // With no such line, the whole output is returned, so the failed assertion shows what `run`
    // printed instead.
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  void searchPathPerDbms() {
    // ExaDialect puts the current schema under Exasol's one database; OraDialect reads the session's current_schema
    String exa = searchPath("exasol", "src/test/resources/standin/exasol-source", "src/test/resources/standin/oracle-run/script.sql");
    assertTrue(exa.equals("search path: EXA_DB.SALES"), exa);
    String ora = searchPath("oracle", "src/test/resources/standin/oracle-run", "src/test/resources/standin/oracle-run/script.sql");
    assertTrue(ora.equals("search path: SCOTT"), ora);
    // Db2BaseDialect asks for current_schema (the driver would name the catalog too)
    String db2 = searchPath("db2", "src/test/resources/standin/db2-source", "src/test/resources/standin/oracle-run/script.sql");
    assertTrue(db2.equals("search path: DB2INST1"), db2);
  }
}
