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
import static org.junit.jupiter.api.Assumptions.assumeTrue;

class RunCommandTest {
  // the second statement fails on its second line; the statements around it still run
  private static final String SCRIPT = "select 1 as a;\nselect 'x;y' as b\n  frm t; -- bad\nselect 3 as c;\n";

  private String run(Path dir, String dbms, String url, String... user) throws Exception {
    // Derby takes VALUES for a select with no FROM, so "select 1 as a" becomes "values 1". The
    // quoted 'x;y' select does not match and stays as it is.
    String script = dbms.equals("derby") ? SCRIPT.replaceAll("select (\\d) as \\w", "values $1") : SCRIPT;
    Path file = Files.writeString(dir.resolve("s.sql"), script);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The arguments are run, the DBMS, the URL and the file, followed by the optional user name
    // and password.
    String[] args = new String[4 + user.length];
    System.arraycopy(new String[]{"run", dbms, url, file.toString()}, 0, args, 0, 4);
    System.arraycopy(user, 0, args, 4, user.length);
    // 3 is the exit code whenever a statement fails. Scripts that run cleanly expect 0.
    assertEquals(3, DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
  }

  @Test
  void derbyErrorInTheMiddle(@TempDir Path dir) throws Exception {
    String out = run(dir, "derby", "jdbc:derby:memory:run;create=true");
    assertTrue(out.startsWith("search path: APP\n"), out);
    assertTrue(out.contains("error: [42X01][30000] Syntax error: Encountered \"frm\" at line 2, column 3.\n  at line 3, column 3\n"), out);
    // Derby names the VALUES column 1, so the tail is that header followed by the row 3.
    assertTrue(out.endsWith("1\n3\n(1 row)\n"), out);
  }

  @Test
  void postgres(@TempDir Path dir) throws Exception {
    assumeTrue(System.getenv("DBTOOLS_PG_URL") != null, "no PostgreSQL");
    String out = run(dir, "postgres", System.getenv("DBTOOLS_PG_URL"), System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD"));
    assertTrue(out.startsWith("search path: ") && out.split("\n")[0].endsWith(".public"), out);
    assertTrue(out.substring(out.indexOf('\n') + 1).startsWith("a\n1\n(1 row)\nerror: [42601] ERROR: syntax error at or near \"frm\"\n  Position: 21\n  at line 3, column 3\nc\n3\n"), out);
    // a semicolon in an escape string, after its escaped quote, ends no statement
    String escaped = runFile(dir, "select E'it\\'s; fine' as e; select 2 as two;", "postgres", "PG");
    assertTrue(escaped.endsWith("e\nit's; fine\n(1 row)\ntwo\n2\n(1 row)\n"), escaped);
    // in a transaction that an error aborted, the next statement tells its own error
    String aborted = runFile(dir, "begin;\nselect 1/0;\nselect 2;\ncommit;", "postgres", "PG");
    assertTrue(aborted.contains("error: [25P02] ERROR: current transaction is aborted"), aborted);
  }

  /** Runs the script in the DBMS whose server the DBTOOLS_{server}_* variables name; gives what it printed. */
  private static String runFile(Path dir, String script, String dbms, String server) throws Exception {
    Path file = Files.writeString(dir.resolve("f.sql"), script);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    String env = "DBTOOLS_" + server;
    DbToolsLauncher.run(new String[]{"run", dbms, System.getenv(env + "_URL"), file.toString(), System.getenv(env + "_USER"), System.getenv(env + "_PASSWORD")},
                        new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
  }

  @Test
  void derbyAndH2ClobsAsText(@TempDir Path dir) throws Exception {
    Path file = Files.writeString(dir.resolve("c.sql"), "create table c (t clob);\ninsert into c values ('Alice');\nselect t from c;\n");
    for (String[] db : new String[][]{{"derby", "jdbc:derby:memory:clob;create=true"}, {"h2", "jdbc:h2:mem:clob"}}) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      assertEquals(0, DbToolsLauncher.run(new String[]{"run", db[0], db[1], file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
      // The unquoted column t comes back as T, and the CLOB prints as its text.
      assertTrue(out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n").endsWith("\nT\nAlice\n(1 row)\n"), out.toString());
    }
  }

  @Test
  void mariadb(@TempDir Path dir) throws Exception {
    assumeTrue(System.getenv("DBTOOLS_MARIA_URL") != null, "no MariaDB");
    String out = run(dir, "mariadb", System.getenv("DBTOOLS_MARIA_URL"), System.getenv("DBTOOLS_MARIA_USER"), System.getenv("DBTOOLS_MARIA_PASSWORD"));
    assertTrue(out.contains("near 'frm t' at line 2\n  at line 3, column 3\nc\n3\n"), out);
    // a near text over two lines: the server names the line after its first
    String near = runFile(dir, "select a\n  from t\n  where a = 1 note\n  group by a;\n", "mariadb", "MARIA");
    assertTrue(near.endsWith("group by a' at line 4\n  at line 3, column 15\n"), near);
    // a semicolon in a # comment and after a backslash-escaped quote ends no statement
    String escaped = runFile(dir, "# shelf check; counts rows\nselect 'O\\'Brien; Ltd' as q;\n", "mariadb", "MARIA");
    assertTrue(escaped.endsWith("q\nO'Brien; Ltd\n(1 row)\n"), escaped);
    // DELIMITER // as the client takes it: the procedure's body whole, then the client's commands not sent
    String body = runFile(dir, "DELIMITER //\ncreate or replace procedure run_bump(p int) begin declare n int default p; set n = n + 1; select n; end //\n" +
                               "call run_bump(1) //\nDELIMITER ;\ndrop procedure run_bump;\n", "mariadb", "MARIA");
    // run_bump(1) selects n = 1 + 1 = 2.
    assertTrue(body.endsWith("0 rows affected\nn\n2\n(1 row)\n0 rows affected\n0 rows affected\n"), body);
  }

  @Test
  void exasolSessionTakesTheTimeZone(@TempDir Path dir) throws Exception {
    Path file = Files.writeString(dir.resolve("s.sql"), "select 1 from dual;\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    String[] args = {"run", "exasol", "jdbc:standin:src/test/resources/standin/exasol-source", file.toString()};
    assertEquals(0, DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    // The session takes the JVM's default time zone, and the run reports it first.
    assertTrue(out.toString(StandardCharsets.UTF_8).startsWith("session time zone: " + java.util.TimeZone.getDefault().getID()), out.toString());
  }

  /** Vertica's own dialect reads the search path: the current database and the first of its schemas. */
  @Test
  void verticaSearchPathThroughItsDialect(@TempDir Path dir) throws Exception {
    Path file = Files.writeString(dir.resolve("s.sql"), "select 1;\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    String[] args = {"run", "vertica", "jdbc:standin:src/test/resources/standin/vertica-source", file.toString()};
    assertEquals(0, DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    // This output is not normalized, so the expected line ends in System.lineSeparator().
    assertTrue(out.toString(StandardCharsets.UTF_8).startsWith("search path: vdb.public" + System.lineSeparator()), out.toString());
  }

  /** The error handler's position of a statement failing in the middle; the procedure's compile errors read after it was created. */
  @Test
  void oracleErrorPositionAndCompileErrors() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    String folder = "src/test/resources/standin/oracle-run";
    String[] args = {"run", "oracle", "jdbc:standin:" + folder, folder + "/script.sql"};
    // The exit code is 3 because a statement fails. Compile errors print as line:column:message
    // after the procedure is created.
    assertEquals(3, DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    String text = out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
    assertTrue(text.endsWith("KING\n(1 row)\nerror: ORA-00942: table or view does not exist, Error : 942, Position : 16\n  at line 3, column 8\n" +
                             "0 rows affected\ncompile error: 5:3:PL/SQL: ORA-00933: SQL command not properly ended\n" +
                             "compile error: 4:3:PL/SQL: SQL Statement ignored\nN\n14\n(1 row)\n"), text);
    // a view created with FORCE before EDITIONABLE, the order in which Oracle writes its DDL
    out.reset();
    // The data source stays the same and only the script changes.
    args[3] = folder + "/view.sql";
    // The exit code is 0 although a compile error is printed, so compile errors do not fail the
    // run.
    assertEquals(0, DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    text = out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
    assertTrue(text.endsWith("0 rows affected\ncompile error: 1:65:ORA-00904: NOPE: invalid identifier\n"), text);
  }

  /** Sybase's message names the text near the error; its place is found in the failing statement, the script's third line on. */
  @Test
  void sybaseErrorInTheMiddle() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    String folder = "src/test/resources/standin/sybase-run";
    String[] args = {"run", "sybase", "jdbc:standin:" + folder, folder + "/script.sql"};
    // The whole output is compared, from the search path to the last row.
    assertEquals(3, DbToolsLauncher.run(args, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    assertEquals("search path: shop\nname\nsysobjects\n(1 row)\nerror: Incorrect syntax near 'id'.\n  at line 4, column 8\nc\n3\n(1 row)\n",
                 out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
  }
}
