// Plain stand-in for the host IDE's part: the "execute routine" action of its database tools, which opens the call script.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.oracle.generator.OraScriptGenerator;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.script.generator.DefaultScriptingOptions;
import com.intellij.database.script.generator.ScriptCategory;
import com.intellij.database.script.generator.ScriptingSingleModelTask;
import com.intellij.database.util.Version;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.io.PrintStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * {@code execute DBMS JDBC-URL ROUTINE [USER [PASSWORD]]}: the database is introspected, the routine found by its
 * name ({@code NAME}, {@code SCHEMA.NAME}, {@code PACKAGE.NAME} …, case ignored; every overload) and the script that
 * calls it printed, as the DBMS's executor writes it. A DBMS comes in with one {@link #EXECUTORS} line.
 */
final class ExecuteCommand {
  /** The call script of the routines of a model, per DBMS. */
  private static final Map<Dbms, BiFunction<BasicModModel, List<BasicRoutine>, String>> EXECUTORS = new LinkedHashMap<>();

  static {
    EXECUTORS.put(Dbms.ORACLE, (model, routines) -> executeScript(new OraScriptGenerator(Dbms.ORACLE), model, routines));
    EXECUTORS.put(Dbms.DB2_LUW, (model, routines) -> executeScript(new com.intellij.database.dialects.db2.generator.Db2ScriptGenerator(Dbms.DB2_LUW), model, routines));
  }

  private ExecuteCommand() {
  }

  static int run(String[] args, Map<String, SqlLanguageDialect> dialects, PrintStream out, PrintStream err) {
    Dbms dbms = args.length >= 4 && args.length <= 6 ? IntrospectCommand.dbms(args[1]) : null;
    if (dbms == null || !EXECUTORS.containsKey(dbms)) {
      err.println("usage: execute DBMS JDBC-URL ROUTINE [USER [PASSWORD]], DBMS one of " + EXECUTORS.keySet());
      return 2;
    }
    SqlLanguageDialect dialect = dialects.get(args[1]);
    if (dialect != null) SqlLanguageDialect.EP.register(dbms, dialect);
    String user = args.length > 4 ? args[4] : null;
    String password = args.length > 5 ? args[5] : null;
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, args[2], user, password)) {
      BasicModModel model = IntrospectCommand.introspect(IntrospectCommand.factory(dbms), connection, null,
                                                         BaseIntrospectionFunctions.DEFAULT_OPTIONS, err);
      // Every routine whose name matches, overloads included, goes into one script, while the
      // IDE's action works on the routines selected in its database tree.
      List<BasicRoutine> routines = find(model, args[3]);
      if (routines.isEmpty()) {
        err.println("execute: no routine " + args[3]);
        return 1;
      }
      out.print(EXECUTORS.get(dbms).apply(model, routines));
      return 0;
    }
    catch (SQLException | RuntimeException e) {
      err.println("execute: " + e.getMessage());
      return 1;
    }
  }

  /** The script the generator writes for the execute task of the routines, at the server's version, names as the current schema sees them. */
  static String executeScript(AbstractScriptGenerator generator, BasicModModel model, List<BasicRoutine> routines) {
    Version version = model.getRoot().getServerVersion();
    ScriptingSingleModelTask task = new ScriptingSingleModelTask(model, new ArrayList<>(routines), ScriptCategory.EXECUTE,
                                                                 DefaultScriptingOptions.INSTANCE, version != null ? version : Version.INFINITY,
                                                                 null, currentSchema(model.getRoot()));
    return generator.makeScript(ProjectManager.getInstance().getDefaultProject(), task).getScriptText();
  }

  /** The routines whose names, from the routine up, end with the parts of {@code name}. */
  private static List<BasicRoutine> find(BasicModModel model, String name) {
    List<String> parts = Arrays.asList(name.toUpperCase(Locale.ROOT).split("\\."));
    List<BasicRoutine> res = new ArrayList<>();
    collect(model.getRoot(), parts, res);
    return res;
  }

  private static void collect(BasicElement element, List<String> parts, List<BasicRoutine> res) {
    for (BasicElement child : element.getChildren()) {
      if (child instanceof BasicRoutine r && path(r).endsWith(parts)) res.add(r);
      collect(child, parts, res);
    }
  }

  private static Path path(BasicElement e) {
    List<String> names = new ArrayList<>();
    for (BasicElement p = e; p != null && p.getKind() != ObjectKind.ROOT && !(p instanceof BasicDatabase); p = p.getParent()) {
      names.add(0, p.getName().toUpperCase(Locale.ROOT));
    }
    return new Path(names);
  }

  private record Path(List<String> names) {
    boolean endsWith(List<String> parts) {
      return parts.size() <= names.size() && names.subList(names.size() - parts.size(), names.size()).equals(parts);
    }
  }

  private static BasicSchema currentSchema(BasicElement root) {
    for (BasicElement child : root.getChildren()) {
      if (child instanceof BasicSchema s && s.isCurrent()) return s;
      BasicSchema found = child instanceof BasicDatabase ? currentSchema(child) : null;
      if (found != null) return found;
    }
    return null;
  }
}
