/*
 * Drives the launcher's static run with captured output and error streams and checks exit codes
 * and text. No arguments give 0 and the usage. Bad DBMS names and unknown commands give 2. The
 * datasource command gives 0 or 1 and prints findings, fixes, sign-in properties and URL
 * parameters.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DbToolsLauncherTest {
  /**
   * JUnit makes a new instance for each test, so these buffers start empty per test but gather the
   * output of every run call within it.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();

  private int run(String... args) {
    return DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
  }

  @Test
  void printsUsageWithEveryCommand() {
    assertEquals(0, run());
    String usage = out.toString(StandardCharsets.UTF_8);
    for (String command : new String[]{"parse DIALECT FILE", "introspect DBMS JDBC-URL [USER [PASSWORD]]",
      "script DBMS BEFORE-JDBC-URL AFTER-JDBC-URL [USER [PASSWORD]]", "plan DBMS JDBC-URL QUERY"}) {
      String[] words = command.split(" ", 2);
      // (?s) lets .* cross lines. The pattern needs the command at a line start after two spaces,
      // then one or more spaces, then its argument text quoted literally and followed by a space.
      assertTrue(usage.matches("(?s).*\\n  " + words[0] + " +" + java.util.regex.Pattern.quote(words[1]) + " .*"), usage);
    }
  }

  @Test
  void rejectsUnknownCommandsAndNamesUnbuiltOnes() {
    // nosuch names no supported DBMS, so the run returns 2 and stderr carries the script usage
    // line with the allowed DBMS list.
    assertEquals(2, run("script", "nosuch", "a.sql", "b.sql"));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("usage: script DBMS BEFORE-JDBC-URL AFTER-JDBC-URL"));
    // the DBMSs whose script DDL files give: one with an object builder and a script generator (not Greenplum)
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("DBMS one of [POSTGRES, ORACLE, MYSQL, MARIA, CASSANDRA, CLICKHOUSE]"), err.toString());
    // a DBMS whose models DDL files don't define takes none
    assertEquals(2, run("script", "mssql", "a.sql", "b.sql"));
    // The error buffer gathers output across runs, so endsWith checks only the message from this
    // mssql run, which was written last.
    assertTrue(err.toString(StandardCharsets.UTF_8).endsWith("script DBMS BEFORE.sql AFTER.sql (an empty BEFORE.sql gives the create script), DBMS one of " +
                                                             "[POSTGRES, ORACLE, MYSQL, MARIA, CASSANDRA, CLICKHOUSE]\n"), err.toString(StandardCharsets.UTF_8));
    // An unknown command also returns 2, and stderr names it.
    assertEquals(2, run("frobnicate"));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("unknown command: frobnicate"));
  }

  @Test
  void datasourcePrintsFindingsOptionsAndSignInProperties() {
    // The URL gives both an instance name after the backslash and a port, and the user is in
    // domain\name form. The expected output has the instance warning, a fix pointing to domain
    // authentication, and the Kerberos profile's properties.
    assertEquals(0, run("datasource", "MSSQL", "jdbc:sqlserver://db\\SQLEXPRESS:1433", "CORP\\jdoe"));
    String printed = out.toString(StandardCharsets.UTF_8);
    assertTrue(printed.contains("  WARNING The instance is ignored: the port is given as well"), printed);
    assertTrue(printed.contains("    fix: Set up domain authentication"), printed);
    assertTrue(printed.contains("  ms-kerberos (Kerberos): authenticationScheme=JavaKerberos integratedSecurity=true user=CORP\\jdoe"), printed);
    // An embedded Derby URL for MSSQL makes the command return 1.
    assertEquals(1, run("datasource", "MSSQL", "jdbc:derby:db"));
    // Oracle's host:port/service without "//"; a Derby server's URL without a database goes to the remote driver, which flags it
    assertEquals(0, run("datasource", "oracle", "jdbc:oracle:thin:@ora-prod:1521/SALES", "sales"));
    assertEquals(0, run("datasource", "derby", "jdbc:derby://derbyhost:1527", "app"));
    // the parameters the URL gives alone
    assertEquals(0, run("datasource", "postgres", "jdbc:postgresql://h/db"));
    // a port run into the database, or a server's address, fits neither Derby driver
    assertEquals(1, run("datasource", "derby", "jdbc:derby://derbyhost:1527app", "app"));
    assertEquals(1, run("datasource", "derby", "jdbc:derby://derby-srv.lab:15x7/ordersDB;create=true", "app"));
    // Re-reading the output buffer picks up the text of every datasource run so far, and the
    // checks below search across all of it.
    printed = out.toString(StandardCharsets.UTF_8);
    assertTrue(printed.contains("url parameters: host=\"ora-prod\" port=\"1521\" service=\"SALES\""), printed);
    // The pattern requires, in this order, the remote Derby driver, its host and port parameters
    // and then the empty-database warning.
    assertTrue(printed.matches("(?s).*driver Apache Derby \\(Remote\\).*url parameters: host=\"derbyhost\" port=\"1527\"\n" +
                               ".*WARNING Database cannot be empty.*"), printed);
    // This URL has no port, so the parameter line ends right after database.
    assertTrue(printed.contains("url parameters: host=\"h\" database=\"db\"\n"), printed);
  }
}
