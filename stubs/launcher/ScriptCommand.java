// Plain stand-in for the host IDE's part: the "compare and write a migration script" job of its database tools.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.base.introspector.IntrospectionSqlHelper;
import com.intellij.database.dialects.h2.generator.H2ScriptGenerator;
import com.intellij.database.dialects.mysqlbase.generator.MysqlBaseScriptGenerator;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;
import com.intellij.database.dialects.postgres.generator.PgScriptGenerator;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseObjectEditorFactory;
import com.intellij.database.model.ElementAlteration;
import com.intellij.database.model.ElementDelta;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SqlObjectBuilder;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.schemaEditor.DbObjectEditorFactory;
import com.intellij.database.script.generator.AutoNeverAlways;
import com.intellij.database.script.generator.DefaultScriptingOptions;
import com.intellij.database.script.generator.DelegateScriptingOptions;
import com.intellij.database.script.generator.ScriptingOptionStatic;
import com.intellij.database.script.generator.ScriptingOptions;
import com.intellij.database.script.generator.ScriptingAlterTask;
import com.intellij.database.util.Version;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * {@code script DBMS BEFORE AFTER [USER [PASSWORD]]}: BEFORE and AFTER are JDBC URLs of two databases
 * of a DBMS that has no object builder in the build (an empty BEFORE gives the create script of the
 * objects in AFTER's current schema); both are introspected, their elements matched by
 * path (the database itself, by kind only: the two databases stand for one), and the DBMS's script
 * generator writes the script that turns BEFORE into AFTER. AFTER stands for the modify dialog's edited
 * copy: what the DBMS's object editor factory pulls of it into a new model.
 * <p>
 * For a DBMS with an object builder (its SQL helper's, {@link IntrospectCommand#DDL}), BEFORE and AFTER may be DDL files instead (an AFTER
 * that is no {@code jdbc:} URL): each
 * is built into a new model by {@link DdlModelBuilder} (an empty BEFORE gives the create script),
 * and names are written without the schema where it is the default one, which the files don't name.
 */
final class ScriptCommand {
  private static final Map<Dbms, Function<Dbms, AbstractScriptGenerator>> GENERATORS = new LinkedHashMap<>();
  /** The dialects that the generators of DBMSs outside {@link IntrospectCommand#DDL} look up; IntrospectCommand registers those of the DBMSs in it. */
  private static final Map<Dbms, String> DIALECTS = new LinkedHashMap<>();

  static {
    GENERATORS.put(Dbms.POSTGRES, PgScriptGenerator::new);
    GENERATORS.put(Dbms.ORACLE, com.intellij.database.dialects.oracle.generator.OraScriptGenerator::new);
    GENERATORS.put(Dbms.H2, H2ScriptGenerator::new);
    DIALECTS.put(Dbms.H2, "h2");
    GENERATORS.put(Dbms.SNOWFLAKE, com.intellij.database.dialects.snowflake.generator.SFlakeScriptGenerator::new);
    DIALECTS.put(Dbms.SNOWFLAKE, "sql92");
    GENERATORS.put(Dbms.DB2_LUW, com.intellij.database.dialects.db2.generator.Db2ScriptGenerator::new);
    DIALECTS.put(Dbms.DB2_LUW, "db2");
    GENERATORS.put(Dbms.MYSQL, MysqlBaseScriptGenerator::new);
    GENERATORS.put(Dbms.MARIA, MysqlBaseScriptGenerator::new);
    GENERATORS.put(Dbms.MSSQL, com.intellij.database.dialects.mssql.generator.MsScriptGenerator::new);
    DIALECTS.put(Dbms.MSSQL, "mssql");
    GENERATORS.put(Dbms.SYBASE, com.intellij.database.dialects.sybase.generator.AseScriptGenerator::new);
    DIALECTS.put(Dbms.SYBASE, "sybase");
    GENERATORS.put(Dbms.CASSANDRA, com.intellij.database.dialects.cassandra.generator.CassScriptGenerator::new);
    GENERATORS.put(Dbms.CLICKHOUSE, com.intellij.database.dialects.clickhouse.generator.CHouseScriptGenerator::new);
    // as the host registers them, for the script generator's diagnostic tool
    GENERATORS.forEach(com.intellij.database.script.generator.ScriptGenerators.INSTANCE::register);
  }

  private ScriptCommand() {
  }

  static int run(String[] args, Map<String, SqlLanguageDialect> dialects, PrintStream out, PrintStream err) {
    return run(args, dialects, DefaultScriptingOptions.INSTANCE, out, err);
  }

  /** As above, the task's options set over {@code base} (the diagnose command's turns the diagnostics on). */
  static int run(String[] args, Map<String, SqlLanguageDialect> dialects, ScriptingOptions base, PrintStream out, PrintStream err) {
    Dbms dbms = args.length >= 4 && args.length <= 6 ? IntrospectCommand.dbms(args[1]) : null;
    boolean files = dbms != null && !args[3].startsWith("jdbc:");
    if (dbms == null || !GENERATORS.containsKey(dbms) || files && (args.length != 4 || !IntrospectCommand.DDL.contains(dbms))) {
      err.println("usage: script DBMS BEFORE-JDBC-URL AFTER-JDBC-URL [USER [PASSWORD]] (an empty BEFORE gives the create script), DBMS one of " + GENERATORS.keySet());
      err.println("       script DBMS BEFORE.sql AFTER.sql (an empty BEFORE.sql gives the create script), DBMS one of " +
                  GENERATORS.keySet().stream().filter(IntrospectCommand.DDL::contains).toList());
      return 2;
    }
    String user = args.length > 4 ? args[4] : null;
    String password = args.length > 5 ? args[5] : null;
    SqlLanguageDialect dialect = dialects.get(DIALECTS.get(dbms));
    if (dialect != null) SqlLanguageDialect.EP.register(dbms, dialect);
    if (dialect != null) LauncherParserDefinition.registerOwn(dialect);
    if (files) return ddl(dbms, IntrospectionSqlHelper.forDbms.get(dbms), args[2], args[3], base, out, err);
    // AFTER's connection gives the task the server's version
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, args[3], user, password)) {
      boolean create = args[2].isEmpty();
      BasicModModel before = create ? IntrospectCommand.MODEL_FACTORY.createModel(dbms) : introspect(dbms, args[2], user, password, err);
      BasicModModel introspected = introspect(dbms, connection, err);
      BasicSchema current = currentSchema(introspected);
      // MySQL's root whole: its users pulled one by one, those of one name (at two hosts) would make one
      Iterable<? extends BasicElement> pulled = create ? (current == null ? List.of() : List.of(current))
                                                       : dbms.isMysql() ? List.of(introspected.getRoot()) : introspected.getRoot().getChildren();
      BasicModModel after = editableCopy(dbms, pulled);
      BasicSchema schema = currentSchema(after);
      BasicSchema source = create ? null : currentSchema(before);
      List<ElementDelta<?>> deltas = create ? creations(schema) : correspondence(before, after, source, schema);
      ScriptingOptions options = base;
      if (source != null && schema != null && !source.getName().equals(schema.getName())) {
        // the two current schemas stand for one: names are written without them
        DelegateScriptingOptions unqualified = new DelegateScriptingOptions(options);
        unqualified.set(ScriptingOptionStatic.CONSIDER_SCHEMA_NAME, AutoNeverAlways.NEVER);
        options = unqualified;
      }
      ScriptingAlterTask task = new ScriptingAlterTask(before, after, deltas, options, connection.getVersion(), schema == null ? null : schema.getDatabase(), schema);
      AbstractScriptGenerator generator = GENERATORS.get(dbms).apply(dbms);
      out.print(generator.makeScript(ProjectManager.getInstance().getDefaultProject(), task).getScriptText());
      return 0;
    }
    catch (SQLException | RuntimeException e) {
      err.println("script: " + e.getMessage());
      return 1;
    }
  }

  /** The script between the models that the DDL files BEFORE and AFTER define. */
  private static int ddl(Dbms dbms, IntrospectionSqlHelper helper, String beforeFile, String afterFile, ScriptingOptions base, PrintStream out,
                         PrintStream err) {
    String file = beforeFile;
    try {
      SqlLanguageDialect dialect = (SqlLanguageDialect)helper.getLanguage();
      SqlObjectBuilder builder = helper.getBuilder();
      BasicModModel before = DdlModelBuilder.build(dbms, dialect, builder, beforeFile, Files.readString(Path.of(beforeFile), StandardCharsets.UTF_8), err, "script");
      file = afterFile;
      BasicModModel after = DdlModelBuilder.build(dbms, dialect, builder, afterFile, Files.readString(Path.of(afterFile), StandardCharsets.UTF_8), err, "script");
      // the files are written for the newest server, the version the task takes
      for (BasicModModel m : List.of(before, after)) ((BasicModRoot)m.getRoot()).setServerVersion(Version.INFINITY);
      // names in the default schema (the current one) are written unqualified, those in a schema the file names qualified
      BasicSchema schema = currentSchema(after);
      List<ElementDelta<?>> deltas = correspondence(before, after, currentSchema(before), schema);
      ScriptingAlterTask task = new ScriptingAlterTask(before, after, deltas, base, Version.INFINITY, schema == null ? null : schema.getDatabase(), schema);
      out.print(GENERATORS.get(dbms).apply(dbms).makeScript(ProjectManager.getInstance().getDefaultProject(), task).getScriptText());
      return 0;
    }
    catch (IOException e) {
      err.println("script: cannot read " + file + ": " + IntrospectCommand.reason(e));
      return 1;
    }
    catch (RuntimeException e) {
      err.println("script: " + e.getMessage());
      return 1;
    }
  }

  private static BasicModModel introspect(Dbms dbms, String url, String user, String password, PrintStream err) throws SQLException {
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, url, user, password)) {
      return introspect(dbms, connection, err);
    }
  }

  private static BasicModModel introspect(Dbms dbms, DatabaseConnectionCoreImpl connection, PrintStream err) throws SQLException {
    return IntrospectCommand.introspect(IntrospectCommand.factory(dbms), connection, null, BaseIntrospectionFunctions.DEFAULT_OPTIONS, err);
  }

  /**
   * The copy that the DBMS's object editor factory pulls of {@code elements} into a new model, as the
   * modify dialog makes the copy it edits: each element with all it holds and its parents.
   */
  static BasicModModel editableCopy(Dbms dbms, Iterable<? extends BasicElement> elements) {
    DbObjectEditorFactory factory = dbms == Dbms.POSTGRES || dbms == Dbms.GREENPLUM ? new PgGPlumBaseObjectEditorFactory(dbms) : dbms == Dbms.SYBASE ? new com.intellij.database.dialects.sybase.model.AseObjectEditorFactory(dbms) : new DbObjectEditorFactory(dbms);
    BasicModModel copy = IntrospectCommand.MODEL_FACTORY.createModel(dbms);
    for (BasicElement e : elements) factory.pull(copy, e, e.getMetaObject());
    return copy;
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
   * down, a MySQL user's with its host) form an alteration, the others a creation or a drop. The
   * root and the databases aren't deltas: the two databases are the one being changed. Where the
   * current schemas differ in name (a DBMS whose databases are schemas), they likewise stand for
   * one and aren't deltas; each model's schema of the other's name (listed only) is left out.
   * {@code sb} and {@code sa} are the current schemas of {@code before} and {@code after}.
   */
  static List<ElementDelta<?>> correspondence(BasicModModel before, BasicModModel after, BasicSchema sb, BasicSchema sa) {
    Map<BasicElement, String> renamed = new HashMap<>();
    if (sb != null && sa != null && !sb.getName().equals(sa.getName())) {
      renamed.put(sb, "");
      renamed.put(sa, "");
      for (BasicElement e : sb.getParent().getChildren()) if (e instanceof BasicSchema && e.getName().equals(sa.getName())) renamed.put(e, null);
      for (BasicElement e : sa.getParent().getChildren()) if (e instanceof BasicSchema && e.getName().equals(sb.getName())) renamed.put(e, null);
    }
    Map<String, BasicElement> targets = new LinkedHashMap<>();
    for (BasicElement e : elements(after.getRoot(), renamed)) targets.put(path(e, renamed), e);
    List<ElementDelta<?>> res = new ArrayList<>();
    for (BasicElement s : elements(before.getRoot(), renamed)) {
      BasicElement t = targets.remove(path(s, renamed));
      res.add(t == null ? new ElementDelta<>(s, null) : new ElementAlteration<>(s, t));
    }
    for (BasicElement t : targets.values()) res.add(new ElementDelta<>(null, t));
    return res;
  }

  private static List<BasicElement> elements(BasicElement root) {
    return elements(root, Map.of());
  }

  /** The elements below root; of those [renamed] maps, the ones it maps to "" are no deltas, those to null not even their children. */
  private static List<BasicElement> elements(BasicElement root, Map<BasicElement, String> renamed) {
    List<BasicElement> res = new ArrayList<>();
    collect(root, res, renamed);
    return res;
  }

  private static void collect(BasicElement e, List<BasicElement> res, Map<BasicElement, String> renamed) {
    for (BasicElement child : e.getChildren()) {
      if (renamed.containsKey(child) && renamed.get(child) == null) continue;
      if (!(child instanceof BasicDatabase) && !renamed.containsKey(child)) res.add(child);
      collect(child, res, renamed);
    }
  }

  private static String path(BasicElement e, Map<BasicElement, String> renamed) {
    StringBuilder sb = new StringBuilder();
    for (BasicElement p = e; p != null && p.getKind() != ObjectKind.ROOT; p = p.getParent()) {
      // a MySQL account is its name (empty: anonymous, whose identity is its place) at its host
      String name = renamed.containsKey(p) ? renamed.get(p) : ":" + (p instanceof MysqlBaseUser u ? u.getName() + "@" + u.getHost() : p.identity());
      sb.insert(0, "/" + p.getKind().code() + (p instanceof BasicDatabase ? "" : name));
    }
    return sb.toString();
  }
}
