/*
 * Runs the MariaDB and MySQL introspectors against a live server named by environment variables,
 * skipping when the URL is unset. twoRuns builds a fresh schema from DDL, introspects it, drops a
 * table and adds a column, introspects again into the same model, then drops the schema; schemaOf
 * cuts each printed tree down to that schema. The tests check the whole first tree, what the
 * second run adds and loses, the error for a wrong password, and that an anonymous user prints as
 * one element.
 */
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.mysqlbase.introspector.MysqlBaseIntrospector;
import com.intellij.database.introspection.DBIntrospectionOptions;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.util.TreePattern;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/** The MySQL and MariaDB introspector on the real MariaDB server that {@code .ci/servers} starts. */
class IntrospectMysqlTest {
  /**
   * Each is null when its variable is unset; only the URL is checked before use, so USER and
   * PASSWORD are passed on as they are.
   */
  private static final String URL = System.getenv("DBTOOLS_MARIA_URL");
  private static final String USER = System.getenv("DBTOOLS_MARIA_USER");
  private static final String PASSWORD = System.getenv("DBTOOLS_MARIA_PASSWORD");
  /**
   * Run in this order, since emp's foreign key references dept; each statement gives the expected
   * tree one feature: auto-increment, unique, default and check, a cascading key, a descending
   * index, range partitions, procedures, a trigger and an event.
   */
  private static final String[] DDL = {
    "create table dept (id int auto_increment primary key, name varchar(40) not null unique, budget decimal(10,2) default 1.50 check (budget >= 0))",
    "create table emp (id int primary key, dept_id int, nick varchar(20) character set latin1 collate latin1_bin default 'x'," +
    " constraint emp_dept_fk foreign key (dept_id) references dept(id) on delete cascade, index emp_nick_ix (nick desc))",
    "create view dept_names as select name from dept",
    "create table trip (id int, d date, primary key (id, d)) partition by range (year(d)) (partition p1 values less than (2025), partition p2 values less than maxvalue)",
    "create procedure raise_budget(in p_id int, inout p_by decimal(10,2)) modifies sql data begin update dept set budget = budget + p_by where id = p_id; end",
    "create procedure walk(n int) begin declare done int default 0; declare v int; declare dup condition for 1062;" +
    " declare c cursor for select id from dept; declare continue handler for not found set done = 1;" +
    " declare exit handler for dup, 1452 begin rollback; resignal; end; open c; fetch c into v; close c; get diagnostics v = row_count;" +
    " if v is null then signal sqlstate '45000' set message_text = 'bad'; end if; for i in 1 .. n do set done = done + i; end for; end",
    "create trigger emp_bi before insert on emp for each row if new.nick > '' then set new.nick = lower(new.nick); end if",
    "create event tidy on schedule every 1 day do delete from emp where nick is null"};
  /**
   * One buffer per test instance collects every run's error output, so later assertions also see
   * messages from earlier runs in the same test.
   */
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();

  /** The schema made by {@link #DDL}, read twice into one model: the second run after a table is dropped and a column added. */
  private List<String> twoRuns(Dbms dbms, String schema, boolean showCreate) throws Exception {
    // Skips the test rather than failing it when no server is configured.
    assumeTrue(URL != null, "DBTOOLS_MARIA_URL is not set");
    // The pattern limits introspection to the one named schema, and sources of both user and
    // system objects are loaded.
    DBIntrospectionOptions options = new DBIntrospectionOptions(new TreePattern(List.of(new TreePattern.Node(ObjectKind.SCHEMA, schema, List.of()))),
                                                                DBIntrospectionOptions.SourceLoading.USER_AND_SYSTEM_SOURCES);
    PrintStream errs = new PrintStream(err, true, StandardCharsets.UTF_8);
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, URL, USER, PASSWORD);
         Statement s = connection.getJdbcConnection().createStatement()) {
      // Dropping first clears a schema left behind by a run that failed before its own drop.
      s.execute("drop database if exists " + schema);
      // A fixed collation keeps the Collation= values in the expected trees the same on every
      // server default.
      s.execute("create database " + schema + " collate utf8mb4_general_ci");
      // Makes the schema current so the unqualified DDL creates its objects there.
      s.execute("use " + schema);
      for (String q : DDL) s.execute(q);
      // Set on the data source before introspecting, so the MySQL run reads sources through SHOW
      // CREATE, as the mysql test's comment says.
      if (showCreate) connection.getConnectionPoint().getDataSource().getAdditionalProperties().put("database.introspection.mysql.dbe5060", "true");
      MysqlBaseIntrospector.Factory factory = new MysqlBaseIntrospector.Factory(dbms);
      // A null model starts a new one; the same model is passed back for the second run.
      BasicModModel model = IntrospectCommand.introspect(factory, connection, null, options, errs);
      // Printed at once, because the second run changes this same model.
      String first = ModelTreePrinter.print(model);
      // These two changes between runs let the second tree show a removed table and an added
      // column.
      s.execute("drop table emp");
      s.execute("alter table dept add column note text");
      String second = ModelTreePrinter.print(IntrospectCommand.introspect(factory, connection, model, options, errs));
      // Not in a finally block; a failed assertion leaves the schema, which the drop at the start
      // of the next run removes.
      s.execute("drop database " + schema);
      return List.of(schemaOf(first, schema), schemaOf(second, schema));
    }
  }

  /** The subtree of the schema, with the event's start time taken out. */
  private static String schemaOf(String tree, String schema) {
    // Searching for the two-space indent and trailing space matches only a top-level schema line
    // with this exact name; the schema must be present, as start would otherwise be -1.
    int start = tree.indexOf("  schema " + schema + " ");
    // The next top-level schema line ends the subtree; end + 1 keeps its trailing newline, and
    // with no later schema the tree runs to its end.
    int end = tree.indexOf("\n  schema ", start + 1);
    // The pattern takes out Starts= with both its date and time tokens, since the event's start
    // time changes on every run.
    return tree.substring(start, end < 0 ? tree.length() : end + 1).replaceAll(" Starts=\\S+ \\S+", "");
  }

  @Test
  void mariadb() throws Exception {
    List<String> runs = twoRuns(Dbms.MARIA, "dbtools_maria", false);
    // Shared by the full first-tree comparison and the second-run check, so both assert the same
    // columns.
    String dept = """
          table dept Engine=InnoDB Collation=utf8mb4_general_ci
            check budget Predicate=`budget` >= 0
            column id DataType=int(11) NotNull=true Position=1 SequenceIdentity=:::
            column name DataType=varchar(40) NotNull=true Position=2
            column budget DataType=decimal(10,2) DefaultExpression=1.50 Position=3
      """;
    assertEquals("""
        schema dbtools_maria Current=true Collation=utf8mb4_general_ci
          routine raise_budget Definer=dbtools@% RoutineKind=PROCEDURE SourceTextLength=65 SqlAccess=MODIFIES_SQL_DATA
            argument p_id DataType=int(11) Position=1
            argument p_by ArgumentDirection=INOUT DataType=decimal(10,2) Position=2
          routine walk Definer=dbtools@% RoutineKind=PROCEDURE SourceTextLength=434
            argument n DataType=int(11) Position=1
          scheduled-event tidy Definer=dbtools@% Interval=1 DAY SourceTextLength=34 Status=ENABLED
      """ + dept + """
            index name ColNames=name Comment= Type=btree Unique=true
            key PRIMARY ColNames=id Primary=true
            key name ColNames=name
          table emp Engine=InnoDB Collation=utf8mb4_general_ci
            column id DataType=int(11) NotNull=true Position=1
            column dept_id DataType=int(11) Position=2
            column nick DataType=varchar(20) DefaultExpression='x' Position=3 Collation=latin1_bin
            foreign-key emp_dept_fk ColNames=dept_id OnDelete=cascade RefColNames=id RefTable=dept
            index emp_dept_fk ColNames=dept_id Comment= Type=btree
            index emp_nick_ix ColNames=nick Comment= ReverseColNames=nick Type=btree
            key PRIMARY ColNames=id Primary=true
            trigger emp_bi Definer=dbtools@% Events=INSERT SourceTextLength=60 Turn=BEFORE_ROW
          table trip Engine=InnoDB PartitionExpression=year(`d`) PartitionMethod=RANGE Collation=utf8mb4_general_ci
            column id DataType=int(11) NotNull=true Position=1
            column d DataType=date NotNull=true Position=2
            key PRIMARY ColNames=id,d Primary=true
            partition p1 Position=1 Value=2025
            partition p2 Position=2 Value=MAXVALUE
          view dept_names Definer=dbtools@% SourceTextLength=74
            column name DataType=varchar(40) NotNull=true Position=1
      """, runs.get(0), err.toString(StandardCharsets.UTF_8));
    // The new column must follow dept's existing columns directly, at position 4, so the second
    // run added it into the table read before.
    assertTrue(runs.get(1).contains(dept + "      column note DataType=text Position=4\n"), runs.get(1));
    assertFalse(runs.get(1).contains("table emp"), runs.get(1));
    // A wrong password must make the command exit with 1; its tree output is thrown away.
    assertEquals(1, DbToolsLauncher.run(new String[]{"introspect", "mariadb", URL, USER, "wrong"}, new PrintStream(new ByteArrayOutputStream()),
                                        new PrintStream(err, true, StandardCharsets.UTF_8)));
    // The message comes from the server, so only the command prefix and the word "denied" are
    // checked.
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("introspect: ") && err.toString(StandardCharsets.UTF_8).contains("denied"), err.toString());
  }

  /** MySQL's queries on the MariaDB server; with the routine option on, sources come from SHOW CREATE, read with the MySQL grammar. */
  @Test
  void mysql() throws Exception {
    // The MySQL dialect on the same MariaDB server, with SHOW CREATE sources turned on.
    List<String> runs = twoRuns(Dbms.MYSQL, "dbtools_mysql", true);
    assertTrue(runs.get(0).contains("""
          routine raise_budget Definer=dbtools@% RoutineKind=PROCEDURE SourceTextLength=65 SqlAccess=MODIFIES_SQL_DATA
            argument p_id DataType=int(11) Position=1
            argument p_by ArgumentDirection=INOUT DataType=decimal(10,2) Position=2
          routine walk Definer=dbtools@% RoutineKind=PROCEDURE SourceTextLength=434
      """), runs.get(0));
    assertTrue(runs.get(0).contains("    trigger emp_bi Definer=dbtools@% Events=INSERT SourceTextLength=60 Turn=BEFORE_ROW\n"), runs.get(0));
    assertTrue(runs.get(0).contains("    scheduled-event tidy Definer=dbtools@% Interval=1 DAY SourceTextLength=34 Status=ENABLED\n"), runs.get(0));
    assertTrue(runs.get(1).contains("      column note DataType=text ") && !runs.get(1).contains("table emp"), runs.get(1));
    // MariaDB's catalog has no expression and enforced columns that MySQL 8 servers have: reported, the run goes on
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("introspect: ") && err.toString(StandardCharsets.UTF_8).contains("expression"), err.toString());
  }

  /** An anonymous user is one element, whether read from its grants ('') or from mysql.user. */
  @Test
  void anonymousUser() throws Exception {
    // Each test checks the URL itself, since this one does not go through twoRuns.
    assumeTrue(URL != null, "DBTOOLS_MARIA_URL is not set");
    try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement s = c.createStatement()) {
      s.execute("create user if not exists ''@'anon.test'");
      // The finally block drops the user even when the assertions fail, so the server is left
      // without it.
      try {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Introspects the whole server, not one schema, so users are read as well.
        assertEquals(0, DbToolsLauncher.run(new String[]{"introspect", "mariadb", URL, USER, PASSWORD}, new PrintStream(out, true), new PrintStream(err, true)));
        String tree = out.toString(StandardCharsets.UTF_8);
        // The second search starts after the first match and must find nothing, so the host
        // appears on exactly one line.
        assertTrue(tree.contains("\n  user Host=anon.test") && tree.indexOf("Host=anon.test", tree.indexOf("Host=anon.test") + 1) < 0, tree);
      }
      finally {
        s.execute("drop user ''@'anon.test'");
      }
    }
  }
}
