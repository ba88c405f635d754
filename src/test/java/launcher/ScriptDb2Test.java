/*
 * Runs DB2's script generator in two ways: through the launcher's `script` command, diffing the
 * BEFORE and AFTER folders, and directly on routines of the model introspected from AFTER. The
 * first test checks that the text holds each expected statement, and that a view is dropped before
 * a column it reads is retyped. The second builds an EXECUTE script per routine with
 * Db2ScriptGenerator, then feeds that same text to Db2RoutineExecutionHelper. It checks the call
 * text and the out parameters registered for its ? marks.
 */
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.db2.generator.Db2RoutineExecutionHelper;
import com.intellij.database.dialects.db2.generator.Db2ScriptGenerator;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.script.generator.DefaultScriptingOptions;
import com.intellij.database.script.generator.ScriptCategory;
import com.intellij.database.script.generator.ScriptingSingleModelTask;
import com.intellij.database.util.Version;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** DB2's script generator on the stand-in folders {@code db2-script-before} and {@code -after}. */
class ScriptDb2Test {
  /**
   * Both URLs go to DbToolsLauncher in the first test; AFTER alone is opened and introspected in
   * the second.
   */
  private static final String BEFORE = "jdbc:standin:src/test/resources/standin/db2-script-before";
  private static final String AFTER = "jdbc:standin:src/test/resources/standin/db2-script-after";

  @Test
  void script() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The error stream goes to a buffer nobody reads, so only the script text reaches `out`.
    int rc = DbToolsLauncher.run(new String[]{"script", "db2", BEFORE, AFTER},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    String script = out.toString(StandardCharsets.UTF_8);
    // The script text is the assertion message, so a non-zero exit shows what was written.
    assertEquals(0, rc, script);
    // Each entry is matched as a substring, so its order in the output is not checked here. The
    // CREATE FUNCTION entry stops mid-statement, leaving its tail unchecked.
    for (String statement : new String[]{"drop index EMP_DEPTNO_IX;", "drop view EMP_VIEW;", "comment on table DEPT is 'all departments';",
      "alter table EMP alter column ENAME set data type VARCHAR(40);", "alter table EMP add column SAL DECIMAL(9,2);",
      "CREATE OR REPLACE FUNCTION GET_DNAME(P_DEPTNO INTEGER) RETURNS VARCHAR(14) RETURN SELECT UPPER(DNAME)",
      "create table BONUS (", "CREATE VIEW EMP_VIEW AS SELECT EMPNO, ENAME, SAL FROM EMP;", "comment on table EMP_VIEW is 'employees';",
      // two overloads, told apart by their specific names, one commented
      "CREATE PROCEDURE BUMP(IN P_N INTEGER) BEGIN END;", "comment on specific procedure SQL240102120000500 is 'move money';",
      "CREATE PROCEDURE BUMP(IN P_N INTEGER, INOUT P_D SMALLINT) BEGIN SET P_D = P_D + P_N; END;"}) {
      assertTrue(script.contains(statement), statement + " in\n" + script);
    }
    // EMP_VIEW reads EMP, so it must be dropped before ENAME is retyped; it is created again later
    // in the list.
    assertTrue(script.indexOf("drop view EMP_VIEW") < script.indexOf("alter table EMP alter column"), script);
  }

  /** The call script of each routine, and the out parameters that the execution helper registers for its marks. */
  @Test
  void execute() throws Exception {
    Project project = ProjectManager.getInstance().getDefaultProject();
    BasicModModel model;
    LocalDataSource dataSource;
    // The connection is closed once introspection ends; only the model and data source are used
    // after it.
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.DB2_LUW, AFTER, null, null)) {
      model = IntrospectCommand.introspect(IntrospectCommand.factory(Dbms.DB2_LUW), connection, null, BaseIntrospectionFunctions.DEFAULT_OPTIONS, System.err);
      dataSource = connection.getConnectionPoint().getDataSource();
    }
    // Each row holds a routine name, its expected call text, and its out parameters as "index
    // name". The function's result takes the leading ? as parameter 1. RAISE_SAL's single ? is its
    // third argument, yet it is registered as 1, the first mark, and its in arguments are written
    // as 0.
    String[][] expected = {{"GET_DNAME", "? = call APP.GET_DNAME(0)", "1 RESULT"}, {"RAISE_SAL", "call APP.RAISE_SAL(0, 0, ?)", "1 P_SAL"}};
    for (String[] e : expected) {
      BasicRoutine routine = null;
      for (BasicElement schema : model.getRoot().getChildren()) {
        // The last match wins; if no routine has the name, routine stays null and List.of below
        // throws a NullPointerException.
        for (BasicElement c : schema.getChildren()) if (c instanceof BasicRoutine r && r.getName().equals(e[0])) routine = r;
      }
      ScriptingSingleModelTask task = new ScriptingSingleModelTask(model, List.<BasicElement>of(routine), ScriptCategory.EXECUTE,
                                                                   DefaultScriptingOptions.INSTANCE, Version.INFINITY, null, null);
      // The trailing newline is trimmed, so the call text compares equal to e[1] plus ";".
      String script = new Db2ScriptGenerator(Dbms.DB2_LUW).makeScript(project, task).getScriptText().trim();
      assertEquals(e[1] + ";", script);
      // The helper gets back the exact text the generator made, so both sides agree on where the ?
      // marks are.
      DataRequest.CallRequest request = (DataRequest.CallRequest)new Db2RoutineExecutionHelper()
        .makeRequest(project, dataSource, new DataRequest.OwnerEx() {}, script, routine, null);
      DataRequest.CallRequest.Statement statement = request.statements.get(0);
      assertEquals(script, statement.script);
      // Only the first statement of the request is checked; its out parameters are rendered as
      // index and name, in registration order.
      assertEquals(List.of(e[2]), statement.outParameters.stream().map(p -> p.index + " " + p.name).toList());
    }
  }
}
