// Plain stand-in for the host IDE's part: the `source` command of the command-line start.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.AbstractDefinitionProvider;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.base.introspector.jdbc.JdbcIntrospector;
import com.intellij.database.dialects.db2.Db2DefinitionProvider;
import com.intellij.database.dialects.derby.DerbyDefinitionProvider;
import com.intellij.database.dialects.exasol.ExaDefinitionProvider;
import com.intellij.database.dialects.mysqlbase.generator.MysqlBaseScriptGenerator;
import com.intellij.database.dialects.oracle.OraDefinitionProvider;
import com.intellij.database.dialects.vertica.VertDefinitionProvider;
import com.intellij.database.introspection.DBIntrospectionOptions;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.script.generator.DefaultScriptingOptions;
import com.intellij.database.script.generator.ScriptingNativeDefinitionTask;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.Version;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.Pair;

import java.io.PrintStream;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

/**
 * Prints an object's definition through the DBMS's definition provider, as the host does when it
 * opens an object's source: the database is read into a model, the object found there by its
 * (schema-qualified) name, and its source read from the database. A DBMS with no definition provider
 * (PostgreSQL, MySQL, MariaDB) has its source read by its database dialect's definition queries, or
 * (Sybase) as its own introspector read it.
 */
final class SourceCommand {
  /** The definition providers by DBMS, as the host registers the dialects. */
  private static final Map<Dbms, Supplier<AbstractDefinitionProvider>> PROVIDERS = new LinkedHashMap<>();

  static {
    PROVIDERS.put(Dbms.DERBY, DerbyDefinitionProvider::new);
    PROVIDERS.put(Dbms.DB2, Db2DefinitionProvider::new);
    PROVIDERS.put(Dbms.EXASOL, ExaDefinitionProvider::new);
    PROVIDERS.put(Dbms.ORACLE, OraDefinitionProvider::new);
    PROVIDERS.put(Dbms.VERTICA, VertDefinitionProvider::new);
  }

  private SourceCommand() {
  }

  /** {@code source DBMS JDBC-URL [SCHEMA.]OBJECT [USER [PASSWORD]]}. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    // a Dbms name first: db2 is DB2 (its definition provider), db2_luw DB2 LUW (its dialect)
    Dbms dbms = args.length < 4 || args.length > 6 ? null : Dbms.byName(args[1]) != null ? Dbms.byName(args[1]) : IntrospectCommand.dbms(args[1]);
    Supplier<AbstractDefinitionProvider> provider = dbms == null ? null : PROVIDERS.get(dbms);
    Registration.registerAll();
    DatabaseDialectEx dialect = dbms == null ? null : DbImplUtilCore.getDatabaseDialect(dbms);
    if (dialect == null) {
      err.println("usage: source DBMS JDBC-URL [SCHEMA.]OBJECT [USER [PASSWORD]], DBMS one of " + IntrospectCommand.names() +
                  " that has a definition provider " + PROVIDERS.keySet().stream().map(Dbms::getName).toList() +
                  ", a database dialect that reads definitions (postgres, mysql, mariadb) or an introspector that reads sources (sybase …)");
      return 2;
    }
    String name = args[3];
    int dot = name.lastIndexOf('.');
    String schema = dot < 0 ? null : name.substring(0, dot);
    String objectName = name.substring(dot + 1);
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, args[2], args.length > 4 ? args[4] : null, args.length > 5 ? args[5] : null)) {
      // the current schema, as by default, and the one named, in each case the database writes its name
      DBIntrospectionOptions options = BaseIntrospectionFunctions.DEFAULT_OPTIONS;
      if (schema != null) {
        List<TreePattern.Node> schemas = new ArrayList<>(List.of(new TreePattern.Node(ObjectKind.SCHEMA, null, List.of())));
        for (String listed : schemaNames(connection, schema)) schemas.add(new TreePattern.Node(ObjectKind.SCHEMA, listed, List.of()));
        TreePattern scope = new TreePattern(List.of(new TreePattern.Node(ObjectKind.DATABASE, null, schemas)));
        options = new DBIntrospectionOptions(scope, DBIntrospectionOptions.SourceLoading.USER_AND_SYSTEM_SOURCES);
      }
      // Exasol's own model has no mate databases for the driver's metadata: the generic one takes it here
      BasicModModel model = provider == null
                            ? IntrospectCommand.introspect(IntrospectCommand.factory(dbms), connection, null, options, err)
                            : IntrospectCommand.introspect(new JdbcIntrospector.Factory(dbms),
                                                         d -> IntrospectCommand.MODEL_FACTORY.createModel(d == Dbms.EXASOL ? Dbms.UNKNOWN : d),
                                                         connection, null, options, err);
      // the schema, then the object, named as given first, else as the DBMS reads a plain name (PostgreSQL: in lower case), else
      // in another case that holds it; an unnamed argument is no object
      List<DasObject> found = DasUtil.dasTraverser().withRoot((DasObject)model.getRoot()).traverse()
        .filter(o -> o.getKind() != ObjectKind.SCHEMA && o.getKind() != ObjectKind.DATABASE && o.getKind() != ObjectKind.ROOT &&
                     !objectName.isEmpty() && o.getName().equalsIgnoreCase(objectName) &&
                     (schema == null || DasUtil.getSchema(o).equalsIgnoreCase(schema)))
        .toList().stream()
        .sorted(Comparator.comparing((DasObject o) -> schema != null && !DasUtil.getSchema(o).equals(schema))
                  .thenComparing(o -> schema != null && !DbSqlUtilCore.byName(schema, false, null, dialect::getCasing)
                    .value(DasUtil.getParentOfKind(o, ObjectKind.SCHEMA, true)))
                  .thenComparing(o -> !o.getName().equals(objectName))
                  .thenComparing(o -> !DbSqlUtilCore.byName(objectName, false, null, dialect::getCasing).value(o)))
        .toList();
      if (found.isEmpty()) {
        err.println("source: no object " + name);
        return 1;
      }
      if (provider == null) return fromDialect(dialect, found.get(0), connection, out, err);
      AbstractDefinitionProvider definitions = provider.get();
      if (!definitions.isSupported(found.get(0))) {
        err.println("source: " + dbms.getName() + " keeps no source of a " + found.get(0).getKind());
        return 1;
      }
      Object source = definitions.getSources(found.subList(0, 1), connection).get(found.get(0));
      if (source instanceof Throwable e) {
        err.println("source: " + RunCommand.errorHandler(dbms).get().getErrorInfo(null, e).getMessage());
        return 1;
      }
      out.println(source == null ? "-- no source" : source);
      return 0;
    }
    catch (Exception e) {
      err.println("source: " + e.getMessage());
      return 1;
    }
  }

  /** The schema's names as the database lists them in any case; the name as given where it lists none such. */
  private static Set<String> schemaNames(DatabaseConnectionCoreImpl connection, String name) throws SQLException {
    DatabaseMetaData metaData = connection.getJdbcConnection().getMetaData();
    TreeSet<String> listed = new TreeSet<>();
    // MySQL's and MariaDB's databases, schemas of their models, are the driver's catalogs
    try (ResultSet schemas = metaData.getSchemas(); ResultSet catalogs = metaData.getCatalogs()) {
      for (ResultSet names : List.of(schemas, catalogs)) {
        while (names.next()) {
          if (names.getString(1).equalsIgnoreCase(name)) listed.add(names.getString(1));
        }
      }
    }
    return listed.isEmpty() ? Set.of(name) : listed;
  }

  /**
   * The object's source by the database dialect's definition query of its kind (routine, view, table), else as its introspector
   * read it (a materialized view's query); MySQL's trigger, whose body alone it reads, as MySQL's script generator writes it.
   */
  private static int fromDialect(DatabaseDialectEx dialect, DasObject object, DatabaseConnectionCore connection, PrintStream out, PrintStream err)
    throws Exception {
    String source;
    if (object instanceof DasRoutine routine && dialect.supportsProcedureDefinition()) {
      source = dialect.tryToLoadProcedureDefinition(routine, connection);
    }
    else if (object.getKind() == ObjectKind.VIEW && dialect.supportsViewDefinition()) {
      Pair<String, DbImplUtilCore.ConcatenationProps> query = dialect.sqlViewDefinition(object);
      source = DbImplUtilCore.concatStringResults(connection, connection.getDbms(), query.first, 1, query.second);
    }
    else if (object instanceof DasTable table && object.getKind() != ObjectKind.MAT_VIEW && dialect.supportsTableDefinition()) {
      source = dialect.tryToLoadTableDefinition(table, connection);
      // DB2's dialect gives a failed call as this text in place of the definition
      if (source.equals("Failed to load table definition")) {
        err.println("source: " + source);
        return 1;
      }
    }
    else if (object instanceof BasicTrigger trigger && connection.getDbms().isMysql()) {
      ScriptingNativeDefinitionTask task = new ScriptingNativeDefinitionTask(trigger.getModel(), List.of(trigger), DefaultScriptingOptions.INSTANCE, Version.INFINITY);
      source = new MysqlBaseScriptGenerator(connection.getDbms()).makeScript(ProjectManager.getInstance().getDefaultProject(), task).getScriptText().stripTrailing();
    }
    else if (object instanceof BasicSourceAware aware && aware.getSourceText() != null) {
      source = aware.getSourceText().getContent().toString();
    }
    else {
      err.println("source: " + connection.getDbms().getName() + " keeps no source of a " + object.getKind());
      return 1;
    }
    out.println(source);
    return 0;
  }
}
