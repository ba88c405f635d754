// Plain stand-in for the host IDE's part: the `run` command of the command-line start.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.console.ConsoleErrorProviderFactory;
import com.intellij.database.console.ExecutionEnvironmentHelper;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.data.types.GeoHelper;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataAuditors;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.dialects.BaseDatabaseErrorHandler;
import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.database.dialects.base.BaseExecutionEnvironmentHelper;
import com.intellij.database.dialects.db2.Db2BaseExecutionEnvironmentHelper;
import com.intellij.database.dialects.db2.Db2ErrorHandler;
import com.intellij.database.dialects.db2.Db2GeoHelper;
import com.intellij.database.dialects.derby.DerbyErrorHandler;
import com.intellij.database.dialects.exasol.ExaErrorHandler;
import com.intellij.database.dialects.exasol.ExaExecutionEnvironmentHelper;
import com.intellij.database.dialects.mssql.MsErrorHandler;
import com.intellij.database.dialects.mssql.TsqlErrorHandler;
import com.intellij.database.dialects.oracle.OraConsoleErrorProvider;
import com.intellij.database.dialects.oracle.OraErrorHandler;
import com.intellij.database.dialects.oracle.OraExecutionEnvironmentHelper;
import com.intellij.database.dialects.oracle.OraGeoHelper;
import com.intellij.database.dialects.postgresbase.PgBaseErrorHandler;
import com.intellij.database.dialects.postgresbase.PgBaseGeoHelper;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.SearchPath;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.mysql.psi.MysqlDelimiterStatementImpl;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlFileImpl;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a script's statements one by one as the console does: a query's rows are printed, an
 * update's count; a failing statement prints the error handler's message and where in the script
 * the error is, and the run goes on with the next statement.
 */
final class RunCommand {
  private RunCommand() {
  }

  /** The error handler of the DBMS's dialect, as the host registers the dialects. */
  static Supplier<DatabaseErrorHandler> errorHandler(Dbms dbms) {
    if (dbms == Dbms.DERBY) return DerbyErrorHandler::new;
    if (dbms == Dbms.POSTGRES || dbms == Dbms.GREENPLUM || dbms == Dbms.REDSHIFT || dbms == Dbms.COCKROACH) return PgBaseErrorHandler::new;
    if (dbms.isDb2()) return Db2ErrorHandler::new;
    if (dbms == Dbms.EXASOL) return ExaErrorHandler::new;
    if (dbms == Dbms.MSSQL) return () -> new MsErrorHandler(dbms);
    if (dbms == Dbms.SYBASE) return () -> new TsqlErrorHandler(dbms);
    if (dbms.isOracle()) return OraErrorHandler::new;
    return BaseDatabaseErrorHandler::new;
  }

  /** The geo helper of the DBMS's dialect; null where it has none (MySQL's values carry an SRID before their WKB). */
  static GeoHelper geoHelper(Dbms dbms) {
    if (dbms.isPostgres()) return new PgBaseGeoHelper();
    if (dbms.isDb2()) return new Db2GeoHelper();
    if (dbms.isOracle()) return new OraGeoHelper();
    return null;
  }

  /** The console's environment helper of the DBMS's dialect; the plain one for the rest. */
  static ExecutionEnvironmentHelper environmentHelper(Dbms dbms) {
    if (dbms.isOracle()) return new OraExecutionEnvironmentHelper();
    if (dbms == Dbms.EXASOL) return new ExaExecutionEnvironmentHelper();
    if (dbms.isDb2()) return new Db2BaseExecutionEnvironmentHelper();
    return new BaseExecutionEnvironmentHelper();
  }

  /** The console error provider of the DBMS's dialect (Oracle's compile errors); null where it has none. */
  static ConsoleErrorProviderFactory errorProvider(Dbms dbms) {
    return dbms.isOracle() ? new OraConsoleErrorProvider.Factory() : null;
  }

  /** {@code run DBMS JDBC-URL FILE [USER [PASSWORD]]}. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    Dbms dbms = args.length >= 4 && args.length <= 6 ? IntrospectCommand.dbms(args[1]) : null;
    if (dbms == null) {
      err.println("usage: run DBMS JDBC-URL FILE [USER [PASSWORD]], DBMS one of " + IntrospectCommand.names());
      return 2;
    }
    String script;
    try {
      script = Files.readString(Path.of(args[3]), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      err.println("cannot read " + args[3] + ": " + e.getMessage());
      return 1;
    }
    Registration.registerAll();
    DatabaseErrorHandler handler = errorHandler(dbms).get();
    GeoHelper geo = geoHelper(dbms);
    Project project = new Project() {};
    int failed = 0;
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, args[2], args.length > 4 ? args[4] : null, args.length > 5 ? args[5] : null);
         Statement statement = connection.getJdbcConnection().createStatement()) {
      // the console's session shows times in this process's time zone where the DBMS lets it be set
      ExecutionEnvironmentHelper.TimeZoneManager timeZones = environmentHelper(dbms).getTimeZoneManager();
      if (timeZones.canChange()) {
        timeZones.changeTimeZone(connection, TimeZone.getDefault().getID());
        out.println("session time zone: " + TimeZone.getDefault().getID());
      }
      // the console's engine and its auditor: the errors the provider reads after a statement are shown below it
      JdbcEngine engine = new JdbcEngine(connection);
      // the console's current database and schema, as the DBMS's dialect reads them
      SearchPath searchPath = DbImplUtilCore.getDatabaseDialect(dbms).tryToLoadSearchPath(connection);
      ObjectPath current = searchPath == null ? null : searchPath.getCurrent();
      if (current != null) out.println("search path: " + displayName(current));
      ConsoleErrorProviderFactory providers = errorProvider(dbms);
      DataAuditor sink = new DataAuditors.Adapter() {
        @Override
        public void error(DataRequest.Context context, ErrorInfo errorInfo) {
          out.println("compile error: " + errorInfo.getMessage());
        }
      };
      LocalDataSource dataSource = connection.getConnectionPoint().getDataSource();
      dataSource.setName(dbms.getDisplayName());
      dataSource.setDbms(dbms);
      dataSource.setUrl(args[2]);
      DataAuditor errorProvider = providers == null ? null : providers.createErrorProvider(project, dataSource, sink);
      for (int[] range : split(script, dbms.isOracle(), lexer(dbms), parsed(dbms, script))) {
        String sql = script.substring(range[0], range[1]);
        try {
          print(statement, statement.execute(sql), geo, out);
          if (errorProvider != null) errorProvider.afterStatement(new DataRequest.Context(engine, sql, searchPath));
        }
        catch (SQLException e) {
          failed++;
          ErrorInfo info = handler.getErrorInfo(null, e);
          int offset = handler.getErrorOffset(project, info, sql);
          int[] place = lineColumn(script, range[0] + Math.max(offset, 0));
          out.println("error: " + info.getMessage());
          out.println((offset < 0 ? "  in the statement at " : "  at ") + "line " + place[0] + ", column " + place[1]);
        }
      }
    }
    catch (SQLException e) {
      err.println("run: " + handler.getErrorInfo(null, e).getMessage());
      return 1;
    }
    return failed == 0 ? 0 : 3;
  }

  /** The path's names from the top joined with dots, empty ones (a database the driver doesn't name) left out. */
  private static String displayName(ObjectPath path) {
    String parent = path.parent == null ? "" : displayName(path.parent);
    return parent.isEmpty() ? path.getName() : path.getName().isEmpty() ? parent : parent + "." + path.getName();
  }

  private static void print(Statement statement, boolean isResult, GeoHelper geo, PrintStream out) throws SQLException {
    for (boolean result = isResult; ; result = statement.getMoreResults()) {
      if (result) {
        try (ResultSet rs = statement.getResultSet()) {
          ResultSetMetaData md = rs.getMetaData();
          List<String> cells = new ArrayList<>();
          for (int i = 1; i <= md.getColumnCount(); i++) cells.add(md.getColumnLabel(i));
          out.println(String.join(" | ", cells));
          int rows = 0;
          while (rs.next()) {
            cells.clear();
            for (int i = 1; i <= md.getColumnCount(); i++) {
              Object value = rs.getObject(i);
              if (value instanceof Clob clob) value = clob.getSubString(1, (int)clob.length());
              String wkt = value != null && geo != null && geo.isGeoType(md.getColumnTypeName(i))
                           ? geo.extractGeometryAsWkt(value instanceof byte[] ? value : rs.getString(i), new DataConsumer.Column(md.getColumnLabel(i), md.getColumnTypeName(i)))
                           : null;
              cells.add(value == null ? "<null>" : wkt != null ? wkt : value instanceof byte[] bytes ? "0x" + HexFormat.of().formatHex(bytes) : value.toString());
            }
            out.println(String.join(" | ", cells));
            rows++;
          }
          out.println("(" + rows + (rows == 1 ? " row)" : " rows)"));
        }
      }
      else {
        int count = statement.getUpdateCount();
        if (count == -1) return;
        out.println(count + (count == 1 ? " row affected" : " rows affected"));
      }
    }
  }

  /** 1-based line and column of an offset. */
  static int[] lineColumn(String text, int offset) {
    int line = 1;
    int lineStart = 0;
    for (int i = 0; i < offset && i < text.length(); i++) {
      if (text.charAt(i) == '\n') {
        line++;
        lineStart = i + 1;
      }
    }
    return new int[]{line, offset - lineStart + 1};
  }

  /** A PL/SQL block or the statement that creates a stored PL/SQL unit, which a line of only {@code /} ends. */
  private static final Pattern PLSQL_BLOCK = Pattern.compile(
    "(?i)(create\\s+(or\\s+replace\\s+)?((non)?editionable\\s+)?(procedure|function|package|type|trigger|library)|declare|begin)\\b");
  private static final Pattern SLASH_LINE = Pattern.compile("(?m)^[ \\t]*/[ \\t]*$");

  static List<int[]> split(String s) {
    return split(s, false, null, null);
  }

  /** The script parsed by the DBMS's dialect, which knows the client's commands and the delimiter each sets; null where it has none here. */
  static SqlFile parsed(Dbms dbms, String script) {
    if (!(SqlLanguageDialect.EP.forDbms(dbms) instanceof SqlLanguageDialectEx dialect)) return null;
    return new SqlFileImpl(LauncherParserDefinition.parseInjected(dialect, "sql", script), dialect);
  }

  /** The lexer of the DBMS's dialect, as the host registers it; null where the DBMS has no dialect here. */
  private static Lexer lexer(Dbms dbms) {
    SqlLanguageDialect dialect = SqlLanguageDialect.EP.forDbms(dbms);
    ParserDefinition definition = dialect == null ? null : LanguageParserDefinitions.INSTANCE.forLanguage(dialect);
    return definition == null ? null : definition.createLexer(null);
  }

  /** The type of the lexer's token that starts at i, the lexer moved on to it; null where no token starts there. */
  private static IElementType tokenAt(Lexer lexer, int i) {
    while (lexer.getTokenType() != null && lexer.getTokenEnd() <= i) lexer.advance();
    return lexer.getTokenStart() == i ? lexer.getTokenType() : null;
  }

  /**
   * The statements of a script, as [start, end) ranges without the separating semicolons and the
   * blanks and comments before each: a semicolon ends a statement outside quotes ('', "", ``),
   * comments (--, /* *&#47;) and PostgreSQL's dollar quotes, or outside the tokens of the dialect's
   * lexer where one is given. With plsqlBlocks (Oracle's scripts), a PL/SQL block or unit runs,
   * semicolons and all, to a line of only {@code /}. With the script parsed by the DBMS's dialect,
   * the dialect's delimiter support says what ends each statement (after MySQL's {@code DELIMITER //},
   * {@code //}), as the DBMS's client splits; the client's DELIMITER commands are not sent.
   */
  static List<int[]> split(String s, boolean plsqlBlocks, Lexer lexer, SqlFile file) {
    List<int[]> ranges = new ArrayList<>();
    List<TextRange> commands = new ArrayList<>();
    if (file != null) {
      for (PsiElement c = file.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof MysqlDelimiterStatementImpl) commands.add(c.getTextRange());
      }
    }
    String delimiter = ";";
    int start = -1;
    int i = 0;
    if (lexer != null) lexer.start(s);
    while (i < s.length()) {
      char c = s.charAt(i);
      int next = i + 1;
      if (start < 0 && file != null && !Character.isWhitespace(c)) {
        int at = i;
        TextRange command = commands.stream().filter(r -> r.getStartOffset() <= at && at < r.getEndOffset()).findFirst().orElse(null);
        if (command != null) {
          i = command.getEndOffset();
          // a command sets what ends the statements after it
          delimiter = ((SqlLanguageDialectEx)file.getLanguage()).getDelimiterAt(file, i);
          continue;
        }
      }
      IElementType token = lexer == null ? null : tokenAt(lexer, i);
      if (token != null) {
        next = lexer.getTokenEnd();
        if (start < 0 && SqlTokens.COMMENT_TOKENS.contains(token)) {
          i = next;
          continue;
        }
      }
      else if (c == '-' && s.startsWith("--", i)) {
        int eol = s.indexOf('\n', i);
        next = eol < 0 ? s.length() : eol + 1;
        if (start < 0) {
          i = next;
          continue;
        }
      }
      else if (c == '/' && s.startsWith("/*", i)) {
        int end = s.indexOf("*/", i + 2);
        next = end < 0 ? s.length() : end + 2;
        if (start < 0) {
          i = next;
          continue;
        }
      }
      else if (c == '\'' || c == '"' || c == '`') {
        int end = i + 1;
        while (end < s.length() && s.charAt(end) != c) end++;
        next = Math.min(end + 1, s.length());
      }
      else if (c == '$' && (start < 0 || !Character.isLetterOrDigit(s.charAt(i - 1)))) {
        int tagEnd = i + 1;
        while (tagEnd < s.length() && (Character.isLetterOrDigit(s.charAt(tagEnd)) || s.charAt(tagEnd) == '_')) tagEnd++;
        if (tagEnd < s.length() && s.charAt(tagEnd) == '$') {
          String tag = s.substring(i, tagEnd + 1);
          int end = s.indexOf(tag, tagEnd + 1);
          next = end < 0 ? s.length() : end + tag.length();
        }
      }
      if (s.startsWith(delimiter, i)) {
        if (start >= 0) ranges.add(new int[]{start, trimEnd(s, start, i)});
        start = -1;
        i = Math.max(next, i + delimiter.length());
        continue;
      }
      else if (Character.isWhitespace(c)) {
        i = next;
        continue;
      }
      if (start < 0 && plsqlBlocks && PLSQL_BLOCK.matcher(s).region(i, s.length()).lookingAt()) {
        Matcher slash = SLASH_LINE.matcher(s);
        int end = slash.find(i) ? slash.start() : s.length();
        ranges.add(new int[]{i, trimEnd(s, i, end)});
        i = end < s.length() ? slash.end() : end;
        continue;
      }
      if (start < 0) start = i;
      i = next;
    }
    if (start >= 0) ranges.add(new int[]{start, trimEnd(s, start, s.length())});
    return ranges;
  }

  private static int trimEnd(String s, int start, int end) {
    while (end > start && Character.isWhitespace(s.charAt(end - 1))) end--;
    return end;
  }
}
