// Plain stand-in for the host IDE's part: it starts the project's jobs from the command line.
package launcher;

import com.intellij.lang.ASTNode;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.mongo.MongoSqlDialect;
import com.intellij.sql.dialects.vertica.VertElementFactory;
import com.intellij.sql.dialects.mysql.MysqlElementFactory;
import com.intellij.sql.dialects.oracle.OraElementFactory;
import com.intellij.sql.dialects.greenplum.GPlumElementFactory;
import com.intellij.sql.dialects.postgres.PgElementFactory;
import com.intellij.sql.dialects.cassandra.CassDialect;
import com.intellij.sql.dialects.clickhouse.CHouseGeneratedParser;
import com.intellij.sql.dialects.clickhouse.CHouseLexer;
import com.intellij.sql.dialects.clickhouse.CHouseDialect;
import com.intellij.sql.dialects.cockroach.CRoachGeneratedParser;
import com.intellij.sql.dialects.cockroach.CRoachLexer;
import com.intellij.sql.dialects.cockroach.CRoachDialect;
import com.intellij.sql.dialects.cockroach.CRoachElementFactory;
import com.intellij.sql.dialects.couchbase.CouchbaseElementFactory;
import com.intellij.sql.dialects.couchbase.CouchbaseDialect;
import com.intellij.sql.dialects.db2.Db2GeneratedParser;
import com.intellij.sql.dialects.db2.Db2Lexer;
import com.intellij.sql.dialects.db2.Db2LUWDialect;
import com.intellij.sql.dialects.exasol.ExaDialect;
import com.intellij.sql.dialects.greenplum.GPlumGeneratedParser;
import com.intellij.sql.dialects.greenplum.GPlumLexer;
import com.intellij.sql.dialects.derby.DerbyDialect;
import com.intellij.sql.dialects.greenplum.GPlumDialect;
import com.intellij.sql.dialects.h2.H2Dialect;
import com.intellij.sql.dialects.hsql.HsqlDialect;
import com.intellij.sql.dialects.mssql.MsGeneratedParser;
import com.intellij.sql.dialects.mssql.MsLexer;
import com.intellij.sql.dialects.mssql.MsDialect;
import com.intellij.sql.dialects.sybase.AseGeneratedParser;
import com.intellij.sql.dialects.sybase.AseLexer;
import com.intellij.sql.dialects.sybase.AseDialect;
import com.intellij.sql.dialects.mysql.MysqlGeneratedParser;
import com.intellij.sql.dialects.mysql.MysqlLexer;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.oracle.OraParser;
import com.intellij.sql.dialects.oracle.OraDialect;
import com.intellij.sql.dialects.oracle.OraLexer;
import com.intellij.sql.dialects.postgres.PgGeneratedParser;
import com.intellij.sql.dialects.postgres.PgGeneratedParserUtil;
import com.intellij.sql.dialects.postgres.PgLexer;
import com.intellij.sql.dialects.postgres.PgDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.dialects.vertica.VertGeneratedParser;
import com.intellij.sql.dialects.vertica.VertDialect;
import com.intellij.sql.dialects.vertica.VertLexer;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.SqlTokens;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The command-line start of the database tools: one job per command. */
public final class DbToolsLauncher {
  private static final List<String[]> COMMANDS = Arrays.asList(
    new String[]{"parse", "DIALECT FILE", "parse FILE with the SQL dialect; print the tree and the syntax errors"},
    new String[]{"introspect", "DBMS JDBC-URL [USER [PASSWORD]]", "read a live database into a model; print the model tree"},
    new String[]{"script", "DBMS BEFORE-JDBC-URL AFTER-JDBC-URL [USER [PASSWORD]]", "introspect both; print the script that turns BEFORE into AFTER"},
    new String[]{"execute", "DBMS JDBC-URL ROUTINE [USER [PASSWORD]]", "find the routine in the database; print the script that calls it"},
    new String[]{"plan", "DBMS JDBC-URL QUERY", "print the execution plan tree of QUERY"},
    new String[]{"run", "DBMS JDBC-URL FILE [USER [PASSWORD]]", "run the script's statements; print results and errors with their place"},
    new String[]{"source", "DBMS JDBC-URL [SCHEMA.]OBJECT [USER [PASSWORD]]", "print an object's definition as the database keeps it"},
    new String[]{"import", "DBMS JDBC-URL CSV TABLE [USER [PASSWORD]]", "create a table for the CSV's columns and load its rows"},
    new String[]{"datasource", "DBMS URL [USER]", "check data source settings; print findings, options, sign-in properties"},
    new String[]{"settings", "DBMS", "open the DBMS's URL parameter editors in a window"},
    new String[]{"highlight", "DIALECT FILE", "print each token with its highlighting key"},
    new String[]{"coverage", "FILE", "show utPLSQL coverage data (a Sonar report) per unit, as the coverage view would"},
    new String[]{"debug", "oracle JDBC-URL FILE [BREAKPOINT-LINE...]", "run the PL/SQL block in FILE under the debugger"},
    new String[]{"mongo", "FILE", "print the MongoDB query that each SQL query in FILE translates to"},
    new String[]{"diagnose", "DBMS BEFORE AFTER [USER [PASSWORD]]", "as script, with the script generator's diagnostic window open"});

  /** The SQL dialects by the name the commands take, as the host registers them. */
  private static final Map<String, SqlLanguageDialect> DIALECTS = new LinkedHashMap<>();

  static {
    DIALECTS.put("sql92", Sql92Dialect.INSTANCE);
    DIALECTS.put("postgres", LauncherParserDefinition.register(PgDialect.INSTANCE, PgLexer::new, PgGeneratedParser::new,
                                                               PgGeneratedParserUtil::parseCodeBodyImmediately));
    DIALECTS.put("greenplum", LauncherParserDefinition.register(GPlumDialect.INSTANCE, GPlumLexer::new, GPlumGeneratedParser::new,
                                                                PgGeneratedParserUtil::parseCodeBodyImmediately));
    DIALECTS.put("cockroach", LauncherParserDefinition.register(CRoachDialect.INSTANCE, CRoachLexer::new, CRoachGeneratedParser::new,
                                                                PgGeneratedParserUtil::parseCodeBodyImmediately));
    DIALECTS.put("vertica", LauncherParserDefinition.register(VertDialect.INSTANCE, VertLexer::new, VertGeneratedParser::new, null));
    DIALECTS.put("mysql", LauncherParserDefinition.register(MysqlDialect.INSTANCE, MysqlLexer::new, MysqlGeneratedParser::new, null));
    DIALECTS.put("oracle", LauncherParserDefinition.register(OraDialect.INSTANCE, OraLexer::new, OraParser::new, null));
    DIALECTS.put("db2", LauncherParserDefinition.register(Db2LUWDialect.INSTANCE, Db2Lexer::new, Db2GeneratedParser::new, null));
    DIALECTS.put("h2", H2Dialect.INSTANCE);
    DIALECTS.put("derby", DerbyDialect.INSTANCE);
    DIALECTS.put("hsqldb", HsqlDialect.INSTANCE);
    DIALECTS.put("mssql", LauncherParserDefinition.register(MsDialect.INSTANCE, MsLexer::new, MsGeneratedParser::new, null));
    DIALECTS.put("sybase", LauncherParserDefinition.register(AseDialect.INSTANCE, AseLexer::new, AseGeneratedParser::new, null));
    DIALECTS.put("clickhouse", LauncherParserDefinition.register(CHouseDialect.INSTANCE, CHouseLexer::new, CHouseGeneratedParser::new, null));
    DIALECTS.put("cassandra", CassDialect.INSTANCE);
    DIALECTS.put("exasol", ExaDialect.INSTANCE);
    DIALECTS.put("couchbase", CouchbaseDialect.INSTANCE);
    for (SqlLanguageDialect dialect : DIALECTS.values()) LauncherParserDefinition.registerOwn(dialect);
    HighlightCommand.register(DIALECTS);
    // the dialects' element factories, as the host registers them: the PSI classes of their nodes
    SqlElementFactory.register(DIALECTS.get("vertica"), new VertElementFactory());
    SqlElementFactory.register(DIALECTS.get("postgres"), new PgElementFactory());
    SqlElementFactory.register(DIALECTS.get("cockroach"), new CRoachElementFactory());
    SqlElementFactory.register(DIALECTS.get("mysql"), new MysqlElementFactory());
    SqlElementFactory.register(DIALECTS.get("oracle"), new OraElementFactory());
    SqlElementFactory.register(DIALECTS.get("greenplum"), new GPlumElementFactory());
    SqlElementFactory.register(DIALECTS.get("couchbase"), new CouchbaseElementFactory());
    SqlElementFactory.register(MongoSqlDialect.INSTANCE, elementFactory("com.intellij.sql.dialects.mongo.MongoSqlElementFactory"));
  }

  /** A dialect's element factory that the host knows by its class name only (as the plugin descriptor names it). */
  private static SqlElementFactory elementFactory(String className) {
    try {
      java.lang.reflect.Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
      constructor.setAccessible(true);
      return (SqlElementFactory)constructor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot make the element factory " + className, e);
    }
  }

  private DbToolsLauncher() {
  }

  /** The SQL dialect of a name the commands take; null for one not known. */
  static SqlLanguageDialect dialect(String name) {
    return DIALECTS.get(name);
  }

  public static void main(String[] args) {
    IntrospectCommand.refreshes = System.in;
    System.exit(run(args, System.out, System.err));
  }

  static int run(String[] args, PrintStream out, PrintStream err) {
    try {
      if (args.length > 0 && args[0].equals("datasource")) return DataSourceJob.run(args, out, err);
      if (args.length > 0 && args[0].equals("settings")) return SettingsJob.run(args, out, err);
      if (args.length > 0 && args[0].equals("diagnose")) return DiagnoseCommand.run(args, DIALECTS, out, err);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return 1;
    }
    if (args.length == 0 || args[0].equals("help") || args[0].equals("--help") || args[0].equals("-h")) {
      usage(out);
      return 0;
    }
    if (args[0].equals("parse")) return parse(args, out, err);
    if (args[0].equals("highlight")) return HighlightCommand.run(args, DIALECTS, out, err);
    if (args[0].equals("plan")) return PlanCommand.run(args, out, err);
    if (args[0].equals("run")) return RunCommand.run(args, out, err);
    if (args[0].equals("source")) return SourceCommand.run(args, out, err);
    if (args[0].equals("import")) return ImportCommand.run(args, out, err);
    if (args[0].equals("introspect")) return IntrospectCommand.run(args, out, err);
    if (args[0].equals("script")) return ScriptCommand.run(args, DIALECTS, out, err);
    if (args[0].equals("execute")) return ExecuteCommand.run(args, DIALECTS, out, err);
    if (args[0].equals("coverage")) return CoverageCommand.run(args, out, err);
    if (args[0].equals("debug")) return DebugCommand.run(args, out, err);
    if (args[0].equals("mongo")) return MongoCommand.run(args, out, err);
    for (String[] command : COMMANDS) {
      if (command[0].equals(args[0])) {
        err.println(command[0] + ": not built yet");
        return 1;
      }
    }
    err.println("unknown command: " + args[0]);
    usage(err);
    return 2;
  }

  private static int parse(String[] args, PrintStream out, PrintStream err) {
    SqlLanguageDialect dialect = args.length == 3 ? DIALECTS.get(args[1].toLowerCase()) : null;
    boolean mongo = (args.length == 3 || args.length == 4) && args[1].equalsIgnoreCase("mongo");
    if (dialect == null && !mongo) {
      err.println("usage: parse DIALECT FILE; dialects: " + String.join(", ", DIALECTS.keySet()) +
                  ", mongo (a MongoDB shell script: parse mongo FILE [JDBC-URL])");
      return 2;
    }
    String text;
    try {
      text = Files.readString(Path.of(args[2]), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      err.println("cannot read " + args[2] + ": " + e.getMessage());
      return 1;
    }
    if (mongo) return MongoShellJob.parse(Path.of(args[2]), text, args.length == 4 ? args[3] : null, out, err);
    PsiBuilderImpl builder = new PsiBuilderImpl(dialect.createLexer(), SqlTokens.WS_TOKENS, SqlTokens.COMMENT_TOKENS, text);
    ASTNode root = dialect.createParser().parse(dialect.getFileElementType(), builder);
    List<String> errors = new ArrayList<>();
    printTree(root, 0, 0, dialect, out, errors);
    errors.forEach(out::println);
    return errors.isEmpty() ? 0 : 3;
  }

  /**
   * One line per node, indented by depth: the node type, and a token's text. A text that the lexer
   * marked as written in another language (a function's body) is parsed in it, as the host's
   * injection would, and its tree printed below it; base is the offset of the tree's text.
   */
  static void printTree(ASTNode node, int depth, int base, SqlLanguageDialect dialect, PrintStream out, List<String> errors) {
    if (node.getElementType() == TokenType.WHITE_SPACE) return;
    String line = "  ".repeat(depth) + node.getElementType();
    ASTNode injected = null;
    if (node instanceof PsiErrorElementImpl) {
      String message = ((PsiErrorElementImpl)node).getErrorDescription();
      errors.add("error at " + (base + node.getStartOffset()) + ": " + message);
      line += ": " + message;
    }
    else if (node.getFirstChildNode() == null) {
      if (node.getElementType() instanceof SqlTokenType.SqlInjectionMark) {
        injected = LauncherParserDefinition.parseInjected(dialect, ((SqlTokenType.SqlInjectionMark)node.getElementType()).getInjection(), node.getText());
      }
      if (injected == null) line += " '" + node.getText() + "'";
    }
    out.println(line);
    if (injected != null) printTree(injected, depth + 1, base + node.getStartOffset(), dialect, out, errors);
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      printTree(child, depth + 1, base, dialect, out, errors);
    }
  }

  private static void usage(PrintStream out) {
    out.println("usage: java -jar target/dbtools.jar COMMAND ARGS...");
    out.println("commands:");
    for (String[] command : COMMANDS) {
      out.printf("  %-10s %-33s %s%n", command[0], command[1], command[2]);
    }
  }

}
