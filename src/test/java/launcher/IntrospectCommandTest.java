/*
 * Builds small databases in HSQLDB, Derby, SQLite and H2, runs IntrospectCommand.introspect over
 * them and compares the model tree printed by ModelTreePrinter with expected fragments. Most tests
 * introspect twice into the same model, the second time after dropping a table, and check that the
 * table leaves the tree; each then runs the launcher's introspect command on an unreachable
 * database and expects exit code 1 with an "introspect: " message. Errors go into the shared err
 * buffer, which failure messages append, and norm or an inline regex strips the constraint names
 * the engines generate.
 */
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.base.introspector.jdbc.JdbcIntrospector;
import com.intellij.database.dialects.h2.introspector.H2Introspector;
import com.intellij.database.dialects.sqlite.introspector.SqliteIntrospector;
import com.intellij.database.introspection.DBIntrospectionOptions;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.util.TreePattern;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IntrospectCommandTest {
  /**
   * Limits introspection to the schemas S1 and S2, with no children listed and no routine sources
   * loaded; the h2 test reuses these two nodes under a database node.
   */
  private static final DBIntrospectionOptions S1_S2 = new DBIntrospectionOptions(
    new TreePattern(List.of(new TreePattern.Node(ObjectKind.SCHEMA, "S1", List.of()), new TreePattern.Node(ObjectKind.SCHEMA, "S2", List.of()))),
    DBIntrospectionOptions.SourceLoading.NO_SOURCES);
  /**
   * Shared DDL for HSQLDB and Derby: primary, unique and check constraints on DEPT, a cascading
   * foreign key and a descending index on EMP, a view, and an S2 table with a default, which the
   * second run must see dropped.
   */
  private static final String[] DDL = {
    "create schema s1", "create schema s2",
    "create table s1.dept(id int primary key, name varchar(20) not null unique, budget decimal(10,2) check (budget > 0))",
    "create table s1.emp(id int primary key, dept_id int references s1.dept(id) on delete cascade, email varchar(50))",
    "create index s1.emp_dept_ix on s1.emp(dept_id desc)",
    "create view s1.v_emp as select id, email from s1.emp",
    "create table s2.item(code char(3) primary key, qty bigint default 0)"};
  /**
   * One buffer per test instance, filled by twoRuns and run alike, so each message shows every
   * error so far.
   */
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();

  /** Both schemas of a database made by {@code ddl}, read twice: the second run after a table is dropped. */
  private List<String> twoRuns(Dbms dbms, String url, String user, String... ddl) throws Exception {
    // Creates the objects over plain JDBC, with an empty password, before the introspection
    // connection opens.
    try (Connection c = DriverManager.getConnection(url, user, ""); Statement s = c.createStatement()) {
      for (String q : ddl) s.execute(q);
    }
    PrintStream errs = new PrintStream(err, true, StandardCharsets.UTF_8);
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, url, user, "")) {
      JdbcIntrospector.Factory factory = new JdbcIntrospector.Factory(dbms);
      // A null model makes the first run build a new one; passing it back below makes the second
      // run update it.
      BasicModModel model = IntrospectCommand.introspect(factory, connection, null, S1_S2, errs);
      String first = ModelTreePrinter.print(model);
      // The drop goes through the introspector's own JDBC connection.
      try (Statement s = connection.getJdbcConnection().createStatement()) {
        s.execute("drop table s2.item");
      }
      // The first tree is printed before the second run, since that run changes the same model.
      return List.of(first, ModelTreePrinter.print(IntrospectCommand.introspect(factory, connection, model, S1_S2, errs)));
    }
  }

  /**
   * Appends one routine statement after DDL's seven, at index DDL.length, giving eight.
   */
  private static String[] ddl(String routine) {
    String[] ddl = java.util.Arrays.copyOf(DDL, DDL.length + 1);
    ddl[DDL.length] = routine;
    return ddl;
  }

  /**
   * Standard output is discarded; only error output, into err, is kept for the checks.
   */
  private int run(String... args) {
    return DbToolsLauncher.run(args, new PrintStream(new ByteArrayOutputStream(), true), new PrintStream(err, true, StandardCharsets.UTF_8));
  }

  @Test
  void hsqldb(@TempDir Path dir) throws Exception {
    // shutdown=true closes the file database when its last connection ends.
    String url = "jdbc:hsqldb:file:" + dir.resolve("db") + ";shutdown=true";
    List<String> runs = twoRuns(Dbms.HSQL, url, "SA", ddl("create function s1.twice(x int) returns int return x * 2"));
    // The expected S1 subtree at its printed indent, with HSQLDB's generated names already cut to
    // SYS_CT, SYS_PK and SYS_FK by norm; it ends at S2's header, so ITEM must follow directly.
    String s1 = """
          schema S1
            routine TWICE RoutineKind=FUNCTION
              argument X DataType=INTEGER Position=1
            table DEPT
              column ID DataType=INTEGER NotNull=true Position=1
              column NAME DataType=VARCHAR(20) NotNull=true Position=2
              column BUDGET DataType=DECIMAL(10,2) Position=3
              index SYS_CT ColNames=NAME Unique=true
              index SYS_PK ColNames=ID Unique=true
              key SYS_PK ColNames=ID Primary=true UnderlyingIndex=SYS_PK
            table EMP
              column ID DataType=INTEGER NotNull=true Position=1
              column DEPT_ID DataType=INTEGER Position=2
              column EMAIL DataType=VARCHAR(50) Position=3
              foreign-key SYS_FK ColNames=DEPT_ID OnDelete=cascade RefColNames=ID RefTable=DEPT
              index EMP_DEPT_IX ColNames=DEPT_ID
              index SYS_FK ColNames=DEPT_ID
              index SYS_PK ColNames=ID Unique=true
              key SYS_PK ColNames=ID Primary=true UnderlyingIndex=SYS_PK
            view V_EMP
              column ID DataType=INTEGER Position=1
              column EMAIL DataType=VARCHAR(50) Position=2
          schema S2
      """;
    String item = """
            table ITEM
              column CODE DataType=CHARACTER(3) NotNull=true Position=1
              column QTY DataType=BIGINT DefaultExpression=0 Position=2
              index SYS_PK ColNames=CODE Unique=true
              key SYS_PK ColNames=CODE Primary=true UnderlyingIndex=SYS_PK
      """;
    assertTrue(norm(runs.get(0)).contains(s1 + item), runs.get(0) + err);
    // After the drop, S2 has no children and the next schema follows its header.
    assertTrue(norm(runs.get(1)).contains(s1 + "    schema SYSTEM_LOBS"), runs.get(1));
    // A server URL on port 1 of the loopback is expected to be unreachable, so the command fails
    // and reports under its prefix.
    assertEquals(1, run("introspect", "hsqldb", "jdbc:hsqldb:hsql://127.0.0.1:1/none"));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("introspect: "), err.toString());
  }

  @Test
  void derby(@TempDir Path dir) throws Exception {
    String url = "jdbc:derby:" + dir.resolve("db");
    // create=true is part of the URL for both the setup and the introspection, so the database is
    // made on first use.
    List<String> runs = twoRuns(Dbms.DERBY, url + ";create=true", "APP", ddl(
      "create function s1.twice(x int) returns int language java parameter style java no sql external name 'java.lang.Math.abs'"));
    // Derby names its constraints and indices SQL plus a generated suffix, which norm cuts to SQL;
    // the function's result appears as a RETURN argument.
    String s1 = """
        schema S1
          routine TWICE RoutineKind=FUNCTION
            argument ArgumentDirection=RETURN DataType=INTEGER
            argument X DataType=INTEGER Position=1
          table DEPT
            column ID DataType=INTEGER NotNull=true Position=1
            column NAME DataType=VARCHAR(20) NotNull=true Position=2
            column BUDGET DataType=DECIMAL(10,2) Position=3
            index SQL ColNames=ID Unique=true
            index SQL ColNames=NAME Unique=true
            key SQL ColNames=ID Primary=true UnderlyingIndex=SQL
          table EMP
            column ID DataType=INTEGER NotNull=true Position=1
            column DEPT_ID DataType=INTEGER Position=2
            column EMAIL DataType=VARCHAR(50) Position=3
            foreign-key SQL ColNames=DEPT_ID OnDelete=cascade RefColNames=ID RefTable=DEPT
            index EMP_DEPT_IX ColNames=DEPT_ID ReverseColNames=DEPT_ID
            index SQL ColNames=ID Unique=true
            index SQL ColNames=DEPT_ID
            key SQL ColNames=ID Primary=true UnderlyingIndex=SQL
          view V_EMP
            column ID DataType=INTEGER NotNull=true Position=1
            column EMAIL DataType=VARCHAR(50) Position=2
        schema S2
      """;
    String item = """
          table ITEM
            column CODE DataType=CHAR(3) NotNull=true Position=1
            column QTY DataType=BIGINT DefaultExpression=0 Position=2
            index SQL ColNames=CODE Unique=true
            key SQL ColNames=CODE Primary=true UnderlyingIndex=SQL
        schema SQLJ
      """;
    assertTrue(norm(runs.get(0)).contains(s1 + item), runs.get(0) + err);
    // After the drop, S2 has no children and SQLJ follows its header.
    assertTrue(norm(runs.get(1)).contains(s1 + "  schema SQLJ"), runs.get(1));
    // Without create=true, a path with no database fails to connect and the command exits with 1.
    assertEquals(1, run("introspect", "derby", "jdbc:derby:" + dir.resolve("none")));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("introspect: "), err.toString());
  }

  /** Derby: indices and foreign keys of several columns keep their place beside the next one; an identity column has no default. */
  @Test
  void derbyGroups(@TempDir Path dir) throws Exception {
    String url = "jdbc:derby:" + dir.resolve("db");
    try (Connection c = DriverManager.getConnection(url + ";create=true"); Statement s = c.createStatement()) {
      s.execute("create table p(a int not null, b int not null, primary key(a, b))");
      // Q has a composite foreign key Q_P onto P's two-column primary key and a self-reference Q_Q
      // on C.
      s.execute("create table q(id int generated by default as identity primary key, a int, b int, c int, " +
                "constraint q_p foreign key(a, b) references p, constraint q_q foreign key(c) references q)");
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The command runs on the plain URL, since the database already exists from the setup.
    assertEquals(0, DbToolsLauncher.run(new String[]{"introspect", "derby", url}, new PrintStream(out, true), new PrintStream(err, true)));
    // The composite foreign key and its A,B index each appear as one entry, not split per column,
    // and the identity ID shows SequenceIdentity but no DefaultExpression.
    assertTrue(norm(out.toString()).contains("""
          table Q
            column ID DataType=INTEGER NotNull=true Position=1 SequenceIdentity=:::
            column A DataType=INTEGER Position=2
            column B DataType=INTEGER Position=3
            column C DataType=INTEGER Position=4
            foreign-key Q_P ColNames=A,B RefColNames=A,B RefTable=P
            foreign-key Q_Q ColNames=C RefColNames=ID RefTable=Q
            index SQL ColNames=ID Unique=true
            index SQL ColNames=A,B
            index SQL ColNames=C
      """), out.toString());
  }

  /**
   * SQLite through its own introspector, from sqlite_master and the pragmas; keys, checks and the
   * deferrability of foreign keys (a check after a deferrable one or a VIRTUAL column too) come from the CREATE texts as the PostgreSQL
   * parser reads them.
   */
  @Test
  void sqlite(@TempDir Path dir) throws Exception {
    String url = "jdbc:sqlite:" + dir.resolve("s.db");
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      // dept mixes an inline unique, a VIRTUAL generated column and an unnamed table check; emp
      // has a deferrable foreign key followed by named key and check constraints; gone exists only
      // to be dropped.
      for (String q : new String[]{"create table dept (id integer primary key, name varchar(40) not null unique, " +
        "tag text generated always as (upper(name)) virtual, check (length(name) > 0))",
        "create table emp (id integer not null, dept_id integer references dept (id) on delete cascade deferrable initially deferred, " +
        "salary numeric(10,2) default (10 * 100), " +
        "constraint emp_pk primary key (id), constraint emp_salary_ck check (salary >= 0))",
        "create index emp_salary_idx on emp (salary desc, dept_id)", "create view rich as select id from emp where salary > 1000",
        "create trigger emp_ins after insert on emp when new.salary > 0 begin update dept set name = name where id = new.dept_id; end",
        "create trigger dept_upd before update of name on dept when (new.name <> old.name) begin select 1; end",
        "create table gone (x int)"}) {
        s.execute(q);
      }
    }
    PrintStream errs = new PrintStream(err, true, StandardCharsets.UTF_8);
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.SQLITE, url, "", "")) {
      SqliteIntrospector.Factory factory = new SqliteIntrospector.Factory();
      // DEFAULT_OPTIONS instead of a schema pattern, so the whole main schema is read.
      BasicModModel model = IntrospectCommand.introspect(factory, connection, null, BaseIntrospectionFunctions.DEFAULT_OPTIONS, errs);
      // SourceTextLength depends on the stored text, so it is cut before comparing.
      String first = ModelTreePrinter.print(model).replaceAll(" SourceTextLength=\\d+", "");
      assertTrue(first.contains("""
            schema main Current=true
              table dept
                check Predicate=length(name) > 0
                column id DataType=INTEGER Position=1
                column name DataType=varchar(40) NotNull=true Position=2
                column tag DataType=TEXT DefaultExpression=upper(name) GeneratedKind=VIRTUAL Position=3
                index sqlite_autoindex_dept_1 ColNames=name ColumnCollations= Unique=true
                key ColNames=id Primary=true
                key ColNames=name UnderlyingIndex=sqlite_autoindex_dept_1
                trigger dept_upd ColNames=name Condition=new.name <> old.name Events=UPDATE Turn=BEFORE_ROW
              table emp
                check emp_salary_ck Predicate=salary >= 0
                column id DataType=INTEGER NotNull=true Position=1
                column dept_id DataType=INTEGER Position=2
                column salary DataType=numeric(10,2) DefaultExpression=(10 * 100) Position=3
                foreign-key ColNames=dept_id Deferrable=true InitiallyDeferred=true OnDelete=cascade RefColNames=id RefKeyName= RefTable=dept
                index emp_salary_idx ColNames=salary,dept_id ColumnCollations=, ReverseColNames=salary
                key emp_pk ColNames=id Primary=true
                trigger emp_ins Condition=new.salary > 0 Events=INSERT Turn=AFTER_ROW
              table gone
                column x DataType=INT Position=1
              view rich
                column id DataType=INTEGER Position=1
          """), first + err);
      try (Statement s = connection.getJdbcConnection().createStatement()) {
        s.execute("drop table gone");
      }
      String second = ModelTreePrinter.print(IntrospectCommand.introspect(factory, connection, model, BaseIntrospectionFunctions.DEFAULT_OPTIONS, errs));
      // The second run must keep emp and drop every trace of gone.
      assertTrue(second.contains("table emp") && !second.contains("gone"), second);
    }
    // The directory does not exist, so SQLite cannot create the file and the command exits with 1.
    assertEquals(1, run("introspect", "sqlite", "jdbc:sqlite:" + dir.resolve("no/such/dir/s.db")));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("introspect: "), err.toString());
  }

  /**
   * Does nothing on every call; it only gives the CREATE TRIGGER below a class to name.
   */
  public static class NoopTrigger implements org.h2.api.Trigger {
    @Override
    public void init(Connection conn, String schema, String trigger, String table, boolean before, int type) {
    }

    @Override
    public void fire(Connection conn, Object[] oldRow, Object[] newRow) {
    }

    @Override
    public void close() {
    }

    @Override
    public void remove() {
    }
  }

  /** H2 through its own introspector, from information_schema: the current database's schemas S1 and S2. */
  @Test
  void h2(@TempDir Path dir) throws Exception {
    String url = "jdbc:h2:" + dir.resolve("h2");
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      for (String q : new String[]{"create schema s1", "create schema s2",
        "create table s1.dept(id int primary key, name varchar(20) not null unique, budget decimal(10,2), constraint budget_ck check (budget > 0))",
        "create table s1.emp(id int primary key, dept_id int references s1.dept(id) on delete cascade, email varchar(50))",
        "create index s1.emp_dept_ix on s1.emp(dept_id desc)", "create view s1.v_emp as select id, email from s1.emp",
        "create trigger s1.emp_tr before insert, update on s1.emp for each row call \"" + NoopTrigger.class.getName() + "\"",
        "create alias s1.twice for \"java.lang.Math.abs(int)\"", "create table s2.item(code char(3) primary key, qty bigint default 0)"}) {
        s.execute(q);
      }
    }
    // Wraps the S1 and S2 nodes in a database node with a null name, so the pattern starts at the
    // database level.
    DBIntrospectionOptions options = new DBIntrospectionOptions(new TreePattern(List.of(new TreePattern.Node(ObjectKind.DATABASE, null, S1_S2.getScope().roots))),
                                                                DBIntrospectionOptions.SourceLoading.NO_SOURCES);
    PrintStream errs = new PrintStream(err, true, StandardCharsets.UTF_8);
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.H2, url, "", "")) {
      H2Introspector.Factory factory = new H2Introspector.Factory();
      BasicModModel model = IntrospectCommand.introspect(factory, connection, null, options, errs);
      // the names that H2 makes up for constraints and their indices, ids, source lengths
      String first = ModelTreePrinter.print(model).replaceAll("(CONSTRAINT_|PRIMARY_KEY_)\\w+| (ObjectId|SourceTextLength)=\\d+", "$1");
      // The alias shows as a Java routine with a RETURN argument P0 and one input P1; the
      // automatic indices behind the keys are marked NameSurrogate.
      assertTrue(first.contains("""
            schema S1
              routine TWICE Language=JAVA Pure=true JavaClass=java.lang.Math JavaMethod=abs(int)
                argument P0 ArgumentDirection=RETURN DataType=INTEGER
                argument P1 DataType=INTEGER Position=1
              table DEPT Extra=CACHED
                check BUDGET_CK Predicate=("BUDGET" > 0)
                column ID DataType=INT NotNull=true Position=1
                column NAME DataType=VARCHAR(20) NotNull=true Position=2
                column BUDGET DataType=DECIMAL(10,2) Position=3
                index CONSTRAINT_ AutoCreated=true ColNames=NAME NameSurrogate=true Unique=true
                index PRIMARY_KEY_ AutoCreated=true ColNames=ID NameSurrogate=true Unique=true
                key CONSTRAINT_ ColNames=ID Primary=true
                key CONSTRAINT_ ColNames=NAME
              table EMP Extra=CACHED
                column ID DataType=INT NotNull=true Position=1
                column DEPT_ID DataType=INT Position=2
                column EMAIL DataType=VARCHAR(50) Position=3
                foreign-key CONSTRAINT_ ColNames=DEPT_ID OnDelete=cascade OnUpdate=restrict RefColNames=ID RefTable=DEPT
                index CONSTRAINT_ AutoCreated=true ColNames=DEPT_ID NameSurrogate=true
                index EMP_DEPT_IX ColNames=DEPT_ID ReverseColNames=DEPT_ID
                index PRIMARY_KEY_ AutoCreated=true ColNames=ID NameSurrogate=true Unique=true
                key CONSTRAINT_ ColNames=ID Primary=true
                trigger EMP_TR Events=INSERT,UPDATE Turn=BEFORE_ROW
              view V_EMP
                column ID DataType=INTEGER Position=1
                column EMAIL DataType=VARCHAR(50) Position=2
            schema S2
              table ITEM Extra=CACHED
                column CODE DataType=CHAR(3) NotNull=true Position=1
                column QTY DataType=BIGINT DefaultExpression=0 Position=2
                index PRIMARY_KEY_ AutoCreated=true ColNames=CODE NameSurrogate=true Unique=true
                key CONSTRAINT_ ColNames=CODE Primary=true
            user
        """), first + err);
      try (Statement s = connection.getJdbcConnection().createStatement()) {
        s.execute("drop table s2.item");
      }
      String second = ModelTreePrinter.print(IntrospectCommand.introspect(factory, connection, model, options, errs));
      // S2's header must be followed at once by the user node, with ITEM gone.
      assertTrue(second.contains("    schema S2\n    user") && !second.contains("ITEM"), second);
    }
    // A TCP URL to port 1 of the loopback is expected to find no H2 server.
    assertEquals(1, run("introspect", "h2", "jdbc:h2:tcp://127.0.0.1:1/none"));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("introspect: "), err.toString());
  }

  // the names the DBMS makes up for its constraints and their indices
  private static String norm(String tree) {
    // E.g. SYS_PK_10092 becomes SYS_PK, and SQL followed by digits, a dash and hex characters or
    // dashes becomes SQL.
    return tree.replaceAll("(SYS_[A-Z]+)_\\d+", "$1").replaceAll("SQL\\d+-[0-9a-f-]+", "SQL");
  }
}
