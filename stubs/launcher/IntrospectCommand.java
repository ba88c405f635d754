// Plain stand-in for the host IDE's part: the `introspect` command of the command-line start.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.BaseJsonDatabaseViewStructureProvider;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.base.introspector.BaseIntrospector;
import com.intellij.database.dialects.base.introspector.IntrospectionSqlHelper;
import com.intellij.database.dialects.sqlite.SqliteObjectBuilder;
import com.intellij.sql.dialects.postgres.PgGeneratedParser;
import com.intellij.sql.dialects.postgres.PgLexer;
import com.intellij.sql.dialects.postgres.PgTokens;
import com.intellij.database.dialects.mysqlbase.introspector.MysqlBaseIntrospector;
import com.intellij.database.dialects.base.introspector.jdbc.JdbcIntrospector;
import com.intellij.database.dialects.postgres.introspector.PgIntrospector;
import com.intellij.database.dialects.redshift.introspector.RsIntrospector;
import com.intellij.database.dialects.redshift.model.RsDescriptionService;
import com.intellij.database.dialects.sybase.model.AseDescriptionService;
import com.intellij.database.introspection.DBIntrospectionOptions;
import com.intellij.database.introspection.DBIntrospector;
import com.intellij.database.introspection.RegularSyncIntrospectionTask;
import com.intellij.database.model.DescriptionService;
import com.intellij.database.model.ModelFactory;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.SqlObjectBuilder;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.view.DatabaseViewStructureProvider;
import com.intellij.openapi.project.Project;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Reads a live database into a new model of its DBMS through the DBMS's introspector and prints the model tree. */
final class IntrospectCommand {
  /** The DBMSs by the name the command takes. */
  private static final Map<String, Dbms> DBMS = new LinkedHashMap<>();
  /** The introspector factories by DBMS, as the host registers them; HSQLDB and Derby have none of their own. */
  private static final Map<Dbms, DBIntrospector.Factory> FACTORIES = new LinkedHashMap<>();
  /** The model classes by DBMS, as the host registers them; another DBMS gets the generic model. */
  private static final Map<Dbms, String> MODELS = new LinkedHashMap<>();
  /** The structure providers and the description services by DBMS, as the host registers them. */
  private static final Map<Dbms, DatabaseViewStructureProvider> STRUCTURES = new LinkedHashMap<>();
  private static final Map<Dbms, DescriptionService> DESCRIPTIONS = new LinkedHashMap<>();
  /** The DBMSs whose SQL helper has the DBMS's own dialect and object builder, so that DDL files may define their models. */
  static final Set<Dbms> DDL = new LinkedHashSet<>();

  static {
    DBMS.put("hsqldb", Dbms.HSQL);
    DBMS.put("derby", Dbms.DERBY);
    DBMS.put("sqlite", Dbms.SQLITE);
    DBMS.put("h2", Dbms.H2);
    DBMS.put("mysql", Dbms.MYSQL);
    DBMS.put("mariadb", Dbms.MARIA);
    DBMS.put("postgres", Dbms.POSTGRES);
    DBMS.put("greenplum", Dbms.GREENPLUM);
    DBMS.put("oracle", Dbms.ORACLE);
    DBMS.put("clickhouse", Dbms.CLICKHOUSE);
    DBMS.put("spark", Dbms.SPARK);
    DBMS.put("mongo", Dbms.MONGO);
    DBMS.put("redshift", Dbms.REDSHIFT);
    DBMS.put("mssql", Dbms.MSSQL);
    DBMS.put("sybase", Dbms.SYBASE);
    DBMS.put("exasol", Dbms.EXASOL);
    DBMS.put("vertica", Dbms.VERTICA);
    DBMS.put("bigquery", Dbms.BIGQUERY);
    DBMS.put("hive", Dbms.HIVE);
    DBMS.put("couchbase", Dbms.COUCHBASE_QUERY);
    DBMS.put("snowflake", Dbms.SNOWFLAKE);
    DBMS.put("db2", Dbms.DB2_LUW);
    DBMS.put("cockroach", Dbms.COCKROACH);
    DBMS.put("cassandra", Dbms.CASSANDRA);
    FACTORIES.put(Dbms.HSQL, new JdbcIntrospector.Factory(Dbms.HSQL));
    FACTORIES.put(Dbms.DERBY, new JdbcIntrospector.Factory(Dbms.DERBY));
    FACTORIES.put(Dbms.SQLITE, new com.intellij.database.dialects.sqlite.introspector.SqliteIntrospector.Factory());
    // no SQLite grammar is here: the CREATE texts of sqlite_master are read with the PostgreSQL parser
    IntrospectionSqlHelper.forDbms.put(Dbms.SQLITE, new LauncherSqlHelper(
      new LauncherDialect("SQLite", PgTokens.class, PgLexer::new, PgGeneratedParser::new), new SqliteObjectBuilder()));
    // no Snowflake grammar is here either: a stream's table name is lexed with SQL-92's lexer
    IntrospectionSqlHelper.forDbms.put(Dbms.SNOWFLAKE, new LauncherSqlHelper(com.intellij.sql.dialects.sql92.Sql92Dialect.INSTANCE, null));
    FACTORIES.put(Dbms.H2, new com.intellij.database.dialects.h2.introspector.H2Introspector.Factory());
    // MySQL and MariaDB share the MySQL grammar: generated columns' expressions, SHOW CREATE texts and column grants are read with it
    for (Dbms dbms : List.of(Dbms.MYSQL, Dbms.MARIA)) sqlHelper(dbms, "mysql", new com.intellij.database.dialects.mysqlbase.MysqlBaseObjectBuilder());
    FACTORIES.put(Dbms.MYSQL, new MysqlBaseIntrospector.Factory(Dbms.MYSQL));
    FACTORIES.put(Dbms.MARIA, new MysqlBaseIntrospector.Factory(Dbms.MARIA));
    FACTORIES.put(Dbms.POSTGRES, new PgIntrospector.Factory());
    sqlHelper(Dbms.POSTGRES, "postgres", new com.intellij.database.dialects.postgres.PgObjectBuilder());
    sqlHelper(Dbms.GREENPLUM, "greenplum", new com.intellij.database.dialects.greenplum.GPlumObjectBuilder());
    sqlHelper(Dbms.CLICKHOUSE, "clickhouse", new com.intellij.database.dialects.clickhouse.CHouseObjectBuilder());
    sqlHelper(Dbms.CASSANDRA, "cassandra", new com.intellij.database.dialects.cassandra.CassObjectBuilder());
    FACTORIES.put(Dbms.GREENPLUM, new com.intellij.database.dialects.greenplum.introspector.GPlumIntrospector.Factory());
    FACTORIES.put(Dbms.ORACLE, new com.intellij.database.dialects.oracle.introspector.OraIntrospector.Factory());
    sqlHelper(Dbms.ORACLE, "oracle", new com.intellij.database.dialects.oracle.OraObjectBuilder());
    // no introspector of their own: their drivers' metadata (Spark's model isn't the Hive introspector's)
    for (Dbms dbms : List.of(Dbms.CLICKHOUSE, Dbms.SPARK, Dbms.MONGO)) FACTORIES.put(dbms, new JdbcIntrospector.Factory(dbms));
    com.intellij.database.dialects.base.introspector.jdbc.JdbcSourceLoader.EP.register(Dbms.CLICKHOUSE, new com.intellij.database.dialects.clickhouse.introspector.CHouseJdbcSourceLoader());
    FACTORIES.put(Dbms.REDSHIFT, new RsIntrospector.Factory());
    FACTORIES.put(Dbms.MSSQL, new com.intellij.database.dialects.mssql.introspector.MsIntrospector.Factory());
    FACTORIES.put(Dbms.SYBASE, new com.intellij.database.dialects.sybase.introspector.AseIntrospector.Factory());
    FACTORIES.put(Dbms.EXASOL, new com.intellij.database.dialects.exasol.introspector.ExaIntrospector.Factory());
    // a function's arguments come from its text in the catalog, parsed with the Exasol grammar
    sqlHelper(Dbms.EXASOL, "exasol", new com.intellij.database.dialects.exasol.ExaObjectBuilder());
    // no introspector of its own either: its database is a mate one under the root, which the driver's metadata fills
    FACTORIES.put(Dbms.VERTICA, new JdbcIntrospector.Factory(Dbms.VERTICA));
    FACTORIES.put(Dbms.BIGQUERY, new com.intellij.database.dialects.bigquery.introspector.BigQueryIntrospector.Factory());
    FACTORIES.put(Dbms.HIVE, new com.intellij.database.dialects.hive.introspector.HiveIntrospector.Factory());
    FACTORIES.put(Dbms.COUCHBASE_QUERY, new com.intellij.database.dialects.couchbase.introspector.CouchbaseIntrospector.Factory());
    FACTORIES.put(Dbms.SNOWFLAKE, new com.intellij.database.dialects.snowflake.introspector.SFlakeIntrospector.Factory());
    FACTORIES.put(Dbms.DB2_LUW, new com.intellij.database.dialects.db2.introspector.Db2Introspector.Factory());
    FACTORIES.put(Dbms.COCKROACH, new com.intellij.database.dialects.cockroach.introspector.CRoachIntrospector.Factory());
    FACTORIES.put(Dbms.CASSANDRA, new com.intellij.database.dialects.cassandra.introspector.CassIntrospector.Factory());
    String d = "com.intellij.database.dialects.";
    MODELS.put(Dbms.HSQL, d + "hsql.model.HsqlImplModel");
    MODELS.put(Dbms.DERBY, d + "derby.model.DerbyImplModel");
    MODELS.put(Dbms.SQLITE, d + "sqlite.model.SqliteImplModel");
    MODELS.put(Dbms.H2, d + "h2.model.H2ImplModel");
    MODELS.put(Dbms.MYSQL, d + "mysql.model.MysqlImplModel");
    MODELS.put(Dbms.MARIA, d + "maria.model.MariaImplModel");
    MODELS.put(Dbms.POSTGRES, d + "postgres.model.PgImplModel");
    MODELS.put(Dbms.GREENPLUM, d + "greenplum.model.GPlumImplModel");
    MODELS.put(Dbms.ORACLE, d + "oracle.model.OraImplModel");
    MODELS.put(Dbms.CLICKHOUSE, d + "clickhouse.model.CHouseImplModel");
    MODELS.put(Dbms.SPARK, d + "spark.model.SparkImplModel");
    MODELS.put(Dbms.MONGO, d + "mongo.model.MongoImplModel");
    MODELS.put(Dbms.REDSHIFT, d + "redshift.model.RsImplModel");
    MODELS.put(Dbms.MSSQL, d + "mssql.model.MsImplModel");
    MODELS.put(Dbms.SYBASE, d + "sybase.model.AseImplModel");
    MODELS.put(Dbms.EXASOL, d + "exasol.model.ExaImplModel");
    MODELS.put(Dbms.VERTICA, d + "vertica.model.VertImplModel");
    MODELS.put(Dbms.BIGQUERY, d + "bigquery.model.BigQueryImplModel");
    MODELS.put(Dbms.HIVE, d + "hive.model.HiveImplModel");
    MODELS.put(Dbms.COUCHBASE_QUERY, d + "couchbase.model.CouchbaseImplModel");
    MODELS.put(Dbms.SNOWFLAKE, d + "snowflake.model.SFlakeImplModel");
    MODELS.put(Dbms.DB2_LUW, d + "db2.model.Db2ImplModel");
    MODELS.put(Dbms.COCKROACH, d + "cockroach.model.CRoachImplModel");
    MODELS.put(Dbms.CASSANDRA, d + "cassandra.model.CassImplModel");
    MODELS.put(Dbms.UNKNOWN, d + "generic.model.GenericImplModel");
    STRUCTURES.put(Dbms.MONGO, new BaseJsonDatabaseViewStructureProvider());
    DESCRIPTIONS.put(Dbms.REDSHIFT, new RsDescriptionService());
    DESCRIPTIONS.put(Dbms.SYBASE, AseDescriptionService.INSTANCE);
    DESCRIPTIONS.put(Dbms.POSTGRES, com.intellij.database.dialects.postgres.model.PgDescriptionService.INSTANCE);
    DESCRIPTIONS.put(Dbms.ORACLE, new com.intellij.database.dialects.oracle.model.OraDescriptionService());
  }

  /** Registers the SQL helper of a DBMS: the launcher's dialect of that name (for the DBMS, with its parser definition unless it has one) and the object builder. */
  private static void sqlHelper(Dbms dbms, String dialectName, SqlObjectBuilder builder) {
    SqlLanguageDialect dialect = DbToolsLauncher.dialect(dialectName);
    SqlLanguageDialect.EP.register(dbms, dialect);
    LauncherParserDefinition.registerOwn(dialect);
    IntrospectionSqlHelper.forDbms.put(dbms, new LauncherSqlHelper(dialect, builder));
    DDL.add(dbms);
  }

  /** Makes a new model of a DBMS from the META of its model class. */
  static final ModelFactory MODEL_FACTORY = dbms -> {
    try {
      Field meta = Class.forName(MODELS.getOrDefault(dbms, MODELS.get(Dbms.UNKNOWN))).getDeclaredField("META");
      meta.setAccessible(true);
      return (BasicModModel)((BasicMetaModel<?>)meta.get(null)).newModel();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no model for " + dbms, e);
    }
  };

  private static final Project PROJECT = new Project() {
  };

  /** The lines that ask for a refresh of the model, one each: standard input when started from the command line. */
  static java.io.InputStream refreshes = java.io.InputStream.nullInputStream();

  private IntrospectCommand() {
  }

  /** The DBMS of a command-line name, one that introspect takes or a Dbms name (maria, db2_luw); null for one not known. */
  static Dbms dbms(String name) {
    return DBMS.getOrDefault(name, Dbms.byName(name));
  }

  /** The names that {@link #dbms} takes, for the commands' usages. */
  static String names() {
    return DBMS.keySet() + " or a Dbms name (maria, db2_luw …)";
  }

  /** The introspector factory of the DBMS; null for one with none. */
  static DBIntrospector.Factory factory(Dbms dbms) {
    return FACTORIES.get(dbms);
  }

  /** {@code introspect DBMS JDBC-URL [USER [PASSWORD]]}, or {@code introspect DBMS FILE.sql}: the model that the DDL file defines. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    Dbms dbms = args.length >= 3 && args.length <= 5 ? DBMS.get(args[1]) : null;
    boolean file = dbms != null && !args[2].startsWith("jdbc:");
    if (dbms == null || file && (args.length != 3 || !DDL.contains(dbms))) {
      err.println("usage: introspect DBMS JDBC-URL [USER [PASSWORD]], DBMS one of " + DBMS.keySet());
      err.println("       introspect DBMS FILE.sql, DBMS one of " + ddlDbms());
      return 2;
    }
    if (file) return ddl(dbms, IntrospectionSqlHelper.forDbms.get(dbms), args[2], out, err);
    String user = args.length > 3 ? args[3] : null;
    String password = args.length > 4 ? args[4] : null;
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, args[2], user, password)) {
      BasicModModel model = introspect(FACTORIES.get(dbms), connection, null, BaseIntrospectionFunctions.DEFAULT_OPTIONS, err);
      out.print(ModelTreePrinter.print(model, STRUCTURES.get(dbms), DESCRIPTIONS.get(dbms)));
      // the host's refresh: each line read introspects the same model again, on the same connection
      var lines = new java.io.BufferedReader(new java.io.InputStreamReader(refreshes));
      while (lines.readLine() != null) {
        introspect(FACTORIES.get(dbms), connection, model, BaseIntrospectionFunctions.DEFAULT_OPTIONS, err);
        out.print(ModelTreePrinter.print(model, STRUCTURES.get(dbms), DESCRIPTIONS.get(dbms)));
      }
      return 0;
    }
    catch (SQLException | java.io.IOException | RuntimeException e) {
      err.println("introspect: " + e.getMessage());
      return 1;
    }
  }

  /** The names of the DBMSs whose models DDL files may define. */
  private static List<String> ddlDbms() {
    List<String> res = new ArrayList<>();
    DBMS.forEach((name, dbms) -> {
      if (DDL.contains(dbms)) res.add(name);
    });
    return res;
  }

  /** Prints the model that the DDL file defines, built by {@link DdlModelBuilder} through the DBMS's object builder, as the host's DDL data source does. */
  private static int ddl(Dbms dbms, IntrospectionSqlHelper helper, String file, PrintStream out, PrintStream err) {
    try {
      String text = Files.readString(Path.of(file), StandardCharsets.UTF_8);
      BasicModModel model = DdlModelBuilder.build(dbms, (SqlLanguageDialect)helper.getLanguage(), helper.getBuilder(), file, text, err, "introspect");
      out.print(ModelTreePrinter.print(model, STRUCTURES.get(dbms), DESCRIPTIONS.get(dbms)));
      return 0;
    }
    catch (IOException e) {
      err.println("introspect: cannot read " + file + ": " + reason(e));
      return 1;
    }
    catch (RuntimeException e) {
      err.println("introspect: " + e.getMessage());
      return 1;
    }
  }

  /** Why a file can't be read, without its name, which a file system's exception gives as its message (a missing file's is its name only). */
  static String reason(IOException e) {
    if (e instanceof NoSuchFileException) return "no such file";
    if (e instanceof AccessDeniedException) return "access denied";
    return e instanceof FileSystemException f && f.getReason() != null ? f.getReason() : e.getMessage();
  }

  /**
   * What the host does to refresh a data source: a new introspector binds to {@code model} (a new
   * model for null), reads the database with the options (the scope they name, else the default
   * one) and gives the model back. Errors that don't stop the run are reported to {@code err}.
   */
  static BasicModModel introspect(DBIntrospector.Factory factory, DatabaseConnectionCoreImpl connection, BasicModModel model,
                                  DBIntrospectionOptions options, PrintStream err) {
    return introspect(factory, MODEL_FACTORY, connection, model, options, err);
  }

  /** As above, the new model made by {@code modelFactory}. */
  static BasicModModel introspect(DBIntrospector.Factory factory, ModelFactory modelFactory, DatabaseConnectionCoreImpl connection,
                                  BasicModModel model, DBIntrospectionOptions options, PrintStream err) {
    Registration.registerAll();
    DBIntrospector introspector = factory.createIntrospector(connection.getDbms(), PROJECT, modelFactory);
    BasicModModel result = introspector.init(model, connection.getConnectionPoint().getDataSource());
    introspector.setOptions(options);
    if (introspector instanceof JdbcIntrospector jdbc) {
      jdbc.setErrorSink((title, e) -> err.println("introspect: " + (title == null ? "" : title + ": ") + e));
    }
    if (introspector instanceof BaseIntrospector<?, ?, ?> base) {
      base.setErrorSink((title, e) -> err.println("introspect: " + (title == null ? "" : title + ": ") + e));
    }
    introspector.attachToDB(connection);
    try {
      introspector.introspect(new RegularSyncIntrospectionTask(null));
    }
    finally {
      introspector.detachFromDB();
    }
    return result;
  }
}
