/*
 * Tests the plan command, which prints an execution plan as an indented tree of nodes such as
 * ROOT, SELECT, joins and scans. It exits with 0, or with 1 and a server message on the error
 * stream when the query is rejected. SQLite and Derby run on files in a temp directory. PostgreSQL
 * and MariaDB need DBTOOLS_* environment variables and are skipped without them. Oracle and Sybase
 * read recorded answers from resource folders. The out and err buffers live across every plan call
 * in one test, so later checks see earlier text unless out is reset.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

class PlanCommandTest {
  /**
   * The join shared by the PostgreSQL, MariaDB and Derby tests. Each of them creates the plan_emp
   * and plan_dept tables first.
   */
  private static final String JOIN = "select e.name, d.loc from plan_emp e join plan_dept d on e.dept_id = d.id where d.loc = 'DALLAS'";
  /**
   * Holds what every plan call in the test printed, in order.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();

  /**
   * Arguments go in the order plan, dbms, url, query. The result is the launcher's exit code.
   */
  private int plan(String dbms, String url, String query) {
    return DbToolsLauncher.run(new String[]{"plan", dbms, url, query},
                               new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
  }

  private String out() {
    return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
  }

  /** The printed tree less the costs, rows and raw details, which change with the server's version. */
  private String shape() {
    // Strips " cost=...", " rows=..." and a trailing " [...]" from each line. For example, "on
    // DEPT cost=3.0 rows=1 [cpu_cost = 36467, io_cost = 3]" becomes "on DEPT". Joining with \n
    // leaves no final newline, so shape() expectations end without one.
    return out().lines().map(l -> l.replaceAll(" (cost|rows)=\\S+| \\[.*]$", "")).collect(Collectors.joining("\n"));
  }

  @Test
  void sqliteJoinScansBothTables(@TempDir Path dir) throws Exception {
    // The tables are created and their connection closed before plan opens its own.
    String url = "jdbc:sqlite:" + dir.resolve("t.db");
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      s.execute("create table a(id integer primary key, x int)");
      s.execute("create table b(id integer primary key, a_id int)");
    }
    assertEquals(0, plan("sqlite", url, "select * from a join b on a.id = b.a_id where a.x > 1"), err.toString());
    // b is scanned in full while a is searched by its integer primary key. The raw SQLite detail
    // stays in brackets because this check uses out(), not shape().
    assertEquals("ROOT\n  SELECT\n    SEQ_SCAN on b [SCAN b]\n    INDEX_SCAN on a [SEARCH a USING INTEGER PRIMARY KEY (rowid=?)]\n", out());
    // The misspelled keyword makes the command exit with 1.
    assertEquals(1, plan("sqlite", url, "selec * from a"));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("syntax error"), err.toString());
  }

  /** Plans {@link #JOIN} on a server that .ci/servers starts; then a query with a syntax error. */
  private void serverJoin(String dbms, String env, String expected, String error) throws Exception {
    String url = System.getenv(env + "_URL");
    // Without the URL the test is skipped, not failed.
    assumeTrue(url != null, env + "_URL is not set");
    // User and password go into the URL as query parameters.
    url += "?user=" + System.getenv(env + "_USER") + "&password=" + System.getenv(env + "_PASSWORD");
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      // Dropping first clears tables left behind by an earlier failed run. plan_emp references
      // plan_dept, so it must be dropped before plan_dept.
      s.execute("drop table if exists plan_emp");
      s.execute("drop table if exists plan_dept");
      s.execute("create table plan_dept (id int primary key, loc varchar(20))");
      s.execute("create table plan_emp (id int primary key, dept_id int references plan_dept(id), name varchar(20))");
      assertEquals(0, plan(dbms, url, JOIN), err.toString());
      assertEquals(expected, shape());
      assertEquals(1, plan(dbms, url, "selec * from plan_emp"));
      assertTrue(err.toString(StandardCharsets.UTF_8).contains(error), err.toString());
      // These drops run only if every assertion above passed.
      s.execute("drop table plan_emp");
      s.execute("drop table plan_dept");
    }
  }

  @Test
  void postgresJoinScansBothTables() throws Exception {
    serverJoin("postgres", "DBTOOLS_PG", "ROOT\n  SELECT\n    HASH_JOIN \"Hash Join\"\n      SEQ_SCAN \"Seq Scan\" on plan_emp\n" +
                                         "      OPERATION \"Hash\"\n        SEQ_SCAN \"Seq Scan\" on plan_dept", "syntax error at or near \"selec\"");
  }

  @Test
  void mariadbJoinScansBothTables() throws Exception {
    // MariaDB names the scanned tables by their aliases e and d.
    serverJoin("maria", "DBTOOLS_MARIA", "ROOT\n  SELECT\n    NESTED_LOOPS\n      SEQ_SCAN \"ALL\" on e\n" +
                                            "      UNIQUE_INDEX_SCAN \"eq_ref\" on d using PRIMARY", "error in your SQL syntax");
    // a union too long for its result's table name, which the server cuts short with "...": each member once
    String union = IntStream.rangeClosed(1, 69).mapToObj(i -> "select " + i).collect(Collectors.joining(" union "));
    // No second assumption is needed here, because serverJoin's assumeTrue has already skipped the
    // test when the URL is missing.
    String url = System.getenv("DBTOOLS_MARIA_URL") + "?user=" + System.getenv("DBTOOLS_MARIA_USER") +
                 "&password=" + System.getenv("DBTOOLS_MARIA_PASSWORD");
    // Clears the join's tree so the count below sees only the union's lines.
    out.reset();
    assertEquals(0, plan("maria", url, union), err.toString());
    // Each of the 69 members must appear as exactly one VALUE line.
    assertEquals(69, out().lines().filter(l -> l.equals("      VALUE [No tables used]")).count(), out());
  }

  @Test
  void derbyStatisticsNestTheScansUnderTheJoin(@TempDir Path dir) throws Exception {
    String url = "jdbc:derby:" + dir.resolve("db");
    // create=true is used only here. By the time plan connects, the database exists.
    try (Connection c = DriverManager.getConnection(url + ";create=true"); Statement s = c.createStatement()) {
      s.execute("create table plan_dept (id int primary key, loc varchar(20))");
      s.execute("create table plan_emp (id int primary key, dept_id int references plan_dept(id), name varchar(20))");
    }
    assertEquals(0, plan("derby", url, JOIN), err.toString());
    // Derby's plan is text with tabs rather than the node tree. The pattern requires the join
    // first, then the plan_dept table scan, then the plan_emp index row, each one tab deeper than
    // the join.
    assertTrue(out().matches("(?s).*\nStatement Execution Plan Text: .*\n\tNested Loop Join ResultSet:.*" +
                             "\n\t\tTable Scan ResultSet for PLAN_DEPT .*\n\t\tIndex Row to Base Row ResultSet for PLAN_EMP:.*"), out());
    assertEquals(1, plan("derby", url, "selec * from plan_emp"));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("Syntax error: Encountered \"selec\""), err.toString());
  }

  @Test
  void oracleStandinPlanTable() {
    // The URL points at a folder of recorded answers for this query.
    assertEquals(0, plan("oracle", "jdbc:standin:src/test/resources/standin/oracle-plan", "SELECT * FROM EMP E JOIN DEPT D ON E.DEPTNO = D.DEPTNO WHERE D.LOC = 'DALLAS'"), err.toString());
    assertEquals("ROOT\n  SELECT\n    HASH_JOIN \"HASH JOIN\"\n      SEQ_SCAN \"TABLE ACCESS FULL\" on DEPT\n      SEQ_SCAN \"TABLE ACCESS FULL\" on EMP", shape());
    // The raw cost details that shape() removes are checked on the unstripped output.
    assertTrue(out().contains("on DEPT cost=3.0 rows=1 [cpu_cost = 36467, io_cost = 3]"), out());
    assertEquals(1, plan("oracle", "jdbc:standin:src/test/resources/standin/oracle-plan", "selec * from emp"));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("ORA-00900: invalid SQL statement"), err.toString());
  }

  @Test
  void sybaseStandinXmlPlan() {
    assertEquals(0, plan("sybase", "jdbc:standin:src/test/resources/standin/sybase-plan", "SELECT * FROM emp e JOIN dept d ON e.deptno = d.deptno WHERE d.loc = 'DALLAS'"), err.toString());
    // The plan is read from XML. Emit sits above the nested-loop join, and emp is reached through
    // the index emp_deptno.
    assertEquals("ROOT\n  SELECT\n    OPERATION \"Emit\"\n      NESTED_LOOPS \"NestLoopJoin\"\n        SEQ_SCAN \"TableScan\" on dept\n" +
                 "        INDEX_SCAN \"IndexScan\" on emp using emp_deptno", shape());
    assertEquals(1, plan("sybase", "jdbc:standin:src/test/resources/standin/sybase-plan", "selec * from emp"));
    // The syntax error is read from the error stream after the exit code of 1.
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("Incorrect syntax near '*'."), err.toString());
  }
}
