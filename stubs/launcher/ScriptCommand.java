// Plain stand-in for the host IDE's part: the "compare and write a migration script" job of its database tools.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.postgres.generator.PgScriptGenerator;
import com.intellij.database.model.ElementAlteration;
import com.intellij.database.model.ElementDelta;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.script.generator.DefaultScriptingOptions;
import com.intellij.database.script.generator.ScriptingAlterTask;
import com.intellij.database.util.Version;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.io.PrintStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * {@code script DBMS BEFORE AFTER [USER [PASSWORD]]}: BEFORE and AFTER are JDBC URLs of two databases
 * of a DBMS that has no object builder in the build (an empty BEFORE gives the create script of the
 * objects in AFTER's current schema); both are introspected, their elements matched by
 * path (the database itself, by kind only: the two databases stand for one), and the DBMS's script
 * generator writes the script that turns BEFORE into AFTER.
 */
final class ScriptCommand {
  private static final Map<Dbms, Function<Dbms, AbstractScriptGenerator>> GENERATORS = new LinkedHashMap<>();
  private static final Map<Dbms, String> DIALECTS = new LinkedHashMap<>();

  static {
    GENERATORS.put(Dbms.POSTGRES, PgScriptGenerator::new);
    DIALECTS.put(Dbms.POSTGRES, "postgres");
    GENERATORS.put(Dbms.SNOWFLAKE, com.intellij.database.dialects.snowflake.generator.SFlakeScriptGenerator::new);
    DIALECTS.put(Dbms.SNOWFLAKE, "sql92");
    GENERATORS.put(Dbms.CASSANDRA, com.intellij.database.dialects.cassandra.generator.CassScriptGenerator::new);
    DIALECTS.put(Dbms.CASSANDRA, "cassandra");
    GENERATORS.put(Dbms.CLICKHOUSE, com.intellij.database.dialects.clickhouse.generator.CHouseScriptGenerator::new);
    DIALECTS.put(Dbms.CLICKHOUSE, "clickhouse");
  }

  private ScriptCommand() {
  }

  static int run(String[] args, Map<String, SqlLanguageDialect> dialects, PrintStream out, PrintStream err) {
    Dbms dbms = args.length >= 4 && args.length <= 6 ? IntrospectCommand.dbms(args[1]) : null;
    if (dbms == null || !GENERATORS.containsKey(dbms)) {
      err.println("usage: script DBMS BEFORE-JDBC-URL AFTER-JDBC-URL [USER [PASSWORD]] (an empty BEFORE gives the create script), DBMS one of " + GENERATORS.keySet());
      return 2;
    }
    String user = args.length > 4 ? args[4] : null;
    String password = args.length > 5 ? args[5] : null;
    SqlLanguageDialect dialect = dialects.get(DIALECTS.get(dbms));
    if (dialect != null) SqlLanguageDialect.EP.register(dbms, dialect);
    try {
      boolean create = args[2].isEmpty();
      BasicModModel before = create ? IntrospectCommand.MODEL_FACTORY.createModel(dbms) : introspect(dbms, args[2], user, password, err);
      BasicModModel after = introspect(dbms, args[3], user, password, err);
      BasicSchema schema = currentSchema(after);
      List<ElementDelta<?>> deltas = create ? creations(schema) : correspondence(before, after);
      ScriptingAlterTask task = new ScriptingAlterTask(before, after, deltas, DefaultScriptingOptions.INSTANCE,
                                                       Version.INFINITY, null, schema);
      AbstractScriptGenerator generator = GENERATORS.get(dbms).apply(dbms);
      out.print(generator.makeScript(ProjectManager.getInstance().getDefaultProject(), task).getScriptText());
      return 0;
    }
    catch (SQLException | RuntimeException e) {
      err.println("script: " + e.getMessage());
      return 1;
    }
  }

  private static BasicModModel introspect(Dbms dbms, String url, String user, String password, PrintStream err) throws SQLException {
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, url, user, password)) {
      return IntrospectCommand.introspect(IntrospectCommand.factory(dbms), connection, null, BaseIntrospectionFunctions.DEFAULT_OPTIONS, err);
    }
  }

  /** The schema names are written in: the connection's current one, else the first. */
  private static BasicSchema currentSchema(BasicModModel model) {
    BasicSchema first = null;
    for (BasicElement e : elements(model.getRoot())) {
      if (e instanceof BasicSchema s) {
        if (s.isCurrent()) return s;
        if (first == null) first = s;
      }
    }
    return first;
  }

  /** The creation of each object in the schema. */
  private static List<ElementDelta<?>> creations(BasicSchema schema) {
    List<ElementDelta<?>> res = new ArrayList<>();
    if (schema != null) for (BasicElement e : elements(schema)) res.add(new ElementDelta<>(null, e));
    return res;
  }

  /**
   * The deltas between the models: elements at the same path (kinds and names from the database
   * down) form an alteration, the others a creation or a drop. The root and the databases aren't
   * deltas: the two databases are the one being changed.
   */
  static List<ElementDelta<?>> correspondence(BasicModModel before, BasicModModel after) {
    Map<String, BasicElement> targets = new LinkedHashMap<>();
    for (BasicElement e : elements(after.getRoot())) targets.put(path(e), e);
    List<ElementDelta<?>> res = new ArrayList<>();
    for (BasicElement s : elements(before.getRoot())) {
      BasicElement t = targets.remove(path(s));
      res.add(t == null ? new ElementDelta<>(s, null) : new ElementAlteration<>(s, t));
    }
    for (BasicElement t : targets.values()) res.add(new ElementDelta<>(null, t));
    return res;
  }

  private static List<BasicElement> elements(BasicElement root) {
    List<BasicElement> res = new ArrayList<>();
    collect(root, res);
    return res;
  }

  private static void collect(BasicElement e, List<BasicElement> res) {
    for (BasicElement child : e.getChildren()) {
      if (!(child instanceof BasicDatabase)) res.add(child);
      collect(child, res);
    }
  }

  private static String path(BasicElement e) {
    StringBuilder sb = new StringBuilder();
    for (BasicElement p = e; p != null && p.getKind() != ObjectKind.ROOT; p = p.getParent()) {
      sb.insert(0, "/" + p.getKind().code() + (p instanceof BasicDatabase ? "" : ":" + p.identity()));
    }
    return sb.toString();
  }
}
