package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * {@code script DBMS BEFORE AFTER} for Snowflake, Cassandra and ClickHouse on the stand-in folders
 * {@code standin/<dbms>-script-before} and {@code -after}: a table added, a column added and one
 * retyped, a view (Snowflake) and a routine changed (Snowflake, Cassandra), a comment changed.
 */
class ScriptSfCassChTest {
  /**
   * Each DBMS has folders <dbms>-script-before and <dbms>-script-after under this one.
   */
  private static final String STANDIN = "jdbc:standin:src/test/resources/standin/";

  private static String script(String dbms) {
    return script(dbms, STANDIN + dbms + "-script-before");
  }

  /**
   * With "" as before, the output is the script that creates AFTER, as the cassandra and
   * clickhouse tests use it.
   */
  private static String script(String dbms, String before) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int rc = DbToolsLauncher.run(new String[]{"script", dbms, before, STANDIN + dbms + "-script-after"},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    assertEquals(0, rc);
    return out.toString(StandardCharsets.UTF_8);
  }

  private static void assertStatements(String script, String... statements) {
    for (String statement : statements) assertTrue(script.contains(statement), statement + " in\n" + script);
  }

  /** The script parses back with the DBMS's dialect. */
  private static void assertParses(String dbms, String script) throws IOException {
    Path file = Files.writeString(Files.createTempFile(dbms, ".sql"), script);
    PrintStream none = new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8);
    // Only the exit code counts; the parser's output is discarded, and the script serves as the
    // failure message.
    assertEquals(0, DbToolsLauncher.run(new String[]{"parse", dbms, file.toString()}, none, none), script);
  }

  @Test
  void snowflake() {
    String script = script("snowflake");
    assertStatements(script, "create table BONUS (\n    ENAME VARCHAR(10) not null,\n    SAL NUMBER(7,2)\n);",
                     "alter table DEPT add column LOC VARCHAR(13);", "alter table DEPT alter column DNAME set data type VARCHAR(30);",
                     "alter table DEPT set comment = 'all departments';",
                     "drop view EMP_V;", "create view EMP_V as select EMPNO, ENAME, DEPTNO from EMP;",
                     "create or replace function GET_DNAME(P_DEPTNO NUMBER)\n    returns VARCHAR\n",
                     "as $$\nselect upper(DNAME) from DEPT where DEPTNO = P_DEPTNO\n$$;");
    // EMP_V is dropped and created rather than replaced, so the drop must come first.
    assertTrue(script.indexOf("drop view EMP_V;") < script.indexOf("create view EMP_V"), script);
  }

  @Test
  void cassandra() throws IOException {
    assertStatements(script("cassandra"), "alter table customers with comment = 'all shop customers';",
                     "alter table orders\n    alter total type varint;", "alter table customers add phone text;",
                     "create or replace function state_add(state decimal, val decimal)\n    called on null input\n    returns decimal\n",
                     "as $$\nreturn state == null ? val : val == null ? state : state.add(val).abs();\n$$;",
                     "create table payments (\n    id uuid,\n    paid_at timestamp,\n    amount decimal,\n    primary key (id, paid_at)\n)",
                     "and speculative_retry = '99p';");
    // the user type isn't scripted, nor are its fields as a table's columns: the create script parses back
    assertParses("cassandra", script("cassandra", ""));
  }

  @Test
  void clickhouse() throws IOException {
    assertStatements(script("clickhouse"), "alter table DEPT comment column NAME 'department name';",
                     "alter table EMP modify column NAME Nullable(VARCHAR(40));", "alter table EMP modify comment 'employees';",
                     "create table BONUS (\n    EMP_ID INTEGER,\n    AMOUNT Nullable(DECIMAL(10,2))\n);",
                     "alter table DEPT add column LOC Nullable(VARCHAR(13));", "CREATE or replace VIEW PUBLIC.V_EMP");
    // a view's columns are its statement's
    String create = script("clickhouse", "");
    // The view has to be the script's last statement, after the EMP it selects from; strip removes
    // the line end that follows it.
    assertTrue(create.strip().endsWith("CREATE VIEW PUBLIC.V_EMP (`ID` Int32, `NAME` String) AS SELECT ID, NAME FROM PUBLIC.EMP WHERE ID > 0;"), create);
    // and the create script parses back, the view's columns too
    assertParses("clickhouse", create);
  }
}
