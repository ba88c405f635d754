/*
 * After a statement runs in an Oracle console, looks up compilation errors for the object that
 * statement affected and passes each message to a sink. afterStatement checks for a sink, a
 * non-empty query and an Oracle connection, then calls obtainErrors. That method parses the
 * statement for the affected object, picks a schema, and queries either the current user's error
 * view or the all-owners view with a type condition spliced in. Messages come back as
 * "line:position:text" in sequence order, and the first is also parsed for its position. Query
 * failures are logged as warnings and never reach the caller.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.Dbms;
import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.console.ConsoleErrorProviderFactory;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.connection.statements.StatementParameters;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataAuditors;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.util.containers.ContainerUtil;

import java.sql.SQLException;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OraConsoleErrorProvider extends DataAuditors.Adapter implements JdbcConsole.RawErrorsObtainer {
  private static final Logger LOG = Logger.getInstance(OraConsoleErrorProvider.class);

  /**
   * Captures the line and position at the start of a message, each one to six digits; "12:5:text"
   * gives 12 and 5.
   */
  private static final Pattern COMPILATION_ERROR_POSITION_PATTERN = Pattern.compile("^(\\d{1,6}):(\\d{1,6}):");
  /**
   * Marker in both query texts, replaced by the object type condition before execution.
   */
  private static final String CONDITION_PARAMETER = "#CONDITION";

  /**
   * Used when no schema is known: it reads errors of objects owned by the connected user, so only
   * the object name is bound.
   */
  private static final String RETRIEVE_ERRORS_QUERY_U =
    "select line||':'||position||':'||text as message \n" +
    "from sys.user_errors \n" +
    "where type #CONDITION \n" +
    "  and name = ? \n" +
    "order by sequence \n";
  /**
   * Offsets of the ? parameters in the text as written, before the marker is replaced;
   * calculatePlaceholdersOffsets shifts them to match.
   */
  private static final int[] USER_QUERY_PLACEHOLDERS = StatementParameters.Companion.findParameters(RETRIEVE_ERRORS_QUERY_U);


  /**
   * Used when a schema is known: owner and then name are bound, matching the order of the two
   * parameters.
   */
  private static final String RETRIEVE_ERRORS_QUERY_Q =
    "select line||':'||position||':'||text as message\n" +
    "from sys.all_errors\n" +
    "where type #CONDITION \n" +
    "  and owner = ? \n" +
    "  and name = ? \n" +
    "order by sequence \n";

  private static final int[] ALL_QUERY_PLACEHOLDERS = StatementParameters.Companion.findParameters(RETRIEVE_ERRORS_QUERY_Q);


  @NotNull
  private final Project myProject;
  @NotNull
  private final LocalDataSource myDataSource;
  @Nullable
  private final DataAuditor mySink;

  public OraConsoleErrorProvider(@NotNull Project project, @NotNull LocalDataSource dataSource, @Nullable DataAuditor sink) {
    myProject = project;
    myDataSource = dataSource;
    mySink = sink;
  }

  @Override
  public void afterStatement(@NotNull DataRequest.Context context) {
    DataAuditor sink = mySink;
    // Without a sink there is nowhere to report errors, so nothing is queried.
    if (sink == null) return;

    String query = context.getQuery();
    // Returns on a null or empty query text.
    if (!StringUtil.isNotEmpty(query)) return;

    DatabaseConnection connection = OraUtils.getConnection(context);
    if (connection == null) return;

    // Each message becomes an error entry on the sink for the same request context.
    obtainErrors(query, connection, context.getSearchPath(), m -> sink.error(context, ErrorInfo.create(m)));
  }

  @Override
  public void obtainErrors(@NotNull String queryText,
                           @NotNull DatabaseConnection connection,
                           @Nullable SearchPath searchPath,
                           @NotNull Consumer<@Nls String> sink) {
    Dbms dbms = myDataSource.getDbms();
    // The check uses the data source's DBMS, not the connection's.
    if (!dbms.isOracle()) {
      return;
    }

    SqlLanguageDialect dialect = DbSqlUtilCore.findSqlDialect(myDataSource);
    if (dialect == null) return;

    ObjectInfo info = OraStatementAnalysis.parseAffectedObjectInfo(queryText, dialect, myProject);
    if (info == null) return;

    String objectName = info.getObjectName();
    String schemaName = info.getSchemaName();
    // A schema named in the statement wins; otherwise the first SCHEMA element of the search path
    // is used, and if there is none the user-scoped query runs.
    if (schemaName == null) {
      ObjectPath path = ContainerUtil.find(SearchPath.getElements(searchPath), e -> e.kind == ObjectKind.SCHEMA);
      schemaName = path != null ? path.name : null;
    }

    String type = OraStatementAnalysis.getOracleTypeLikeConditionFor(info.getKind());

    try {
      List<String> errors;
      if (schemaName == null) {
        // The condition is substituted into the text and the offsets shifted by the same amount,
        // so the bound values land on the moved placeholders.
        errors = OraUtils.queryForStrings(connection,
                                          RETRIEVE_ERRORS_QUERY_U.replace(CONDITION_PARAMETER, type),
                                          calculatePlaceholdersOffsets(type, USER_QUERY_PLACEHOLDERS),
                                          objectName);
      } else {
        errors = OraUtils.queryForStrings(connection,
                                          RETRIEVE_ERRORS_QUERY_Q.replace(CONDITION_PARAMETER, type),
                                          calculatePlaceholdersOffsets(type, ALL_QUERY_PLACEHOLDERS),
                                          schemaName, objectName);
      }
      if (!errors.isEmpty()) {
        showErrors(sink, errors);
        // Only the first error is parsed for its position.
        navigateToTheErrorPosition(errors.get(0));
      }
    }
    catch (SQLException ex) {
      // SQL failures are logged with the vendor error code, any other exception below with its
      // class name; neither is rethrown.
      String message = "Failed to obtain compilation errors using data source \"" + myDataSource.getName() + "\": " +
                       "Error " + ex.getErrorCode() + ": " + ex.getMessage();
      LOG.warn(message, ex);
    }
    catch (Exception e) {
      String message = "Failed to obtain compilation errors using data source \"" + myDataSource.getName() + "\": " +
                      e.getClass().getSimpleName() + ": " + e.getMessage();
      LOG.warn(message, e);
    }
  }

  /**
   * Forwards messages one by one in the order the query returned them.
   */
  private static void showErrors(@NotNull Consumer<String> sink, @NotNull List<String> errors) {
    for (@NlsSafe String error : errors) {
      sink.accept(error);
    }
  }

  private void navigateToTheErrorPosition(@NotNull String errorMessage) {
    try {
      // A message that does not start with "digits:digits:" finds no match and is skipped; any
      // exception while parsing is swallowed.
      Matcher m = COMPILATION_ERROR_POSITION_PATTERN.matcher(errorMessage);
      if (m.find()) {
        int line = Integer.parseInt(m.group(1));
        int column = Integer.parseInt(m.group(2));
      }
    }
    catch (Exception ignore) {
    }
  }

  @Override
  public void dispose() { }

  private static int[] calculatePlaceholdersOffsets(@NotNull String condition, int[] offsets) {
    // Every ? in both queries comes after the marker, so each offset moves by the same length
    // difference; e.g. a condition 3 characters longer than the 10-character "#CONDITION" moves
    // each offset by 3, and a shorter one gives a negative delta.
    int delta = condition.length() - CONDITION_PARAMETER.length();
    return IntStream.of(offsets).map(i -> i + delta).toArray();
  }

  /**
   * Creates one provider for each project, data source and sink it is given.
   */
  public static class Factory implements ConsoleErrorProviderFactory {
    @Override
    public @NotNull DataAuditor createErrorProvider(@NotNull Project project, @NotNull LocalDataSource dataSource, @Nullable DataAuditor sink) {
      return new OraConsoleErrorProvider(project, dataSource, sink);
    }
  }
}
