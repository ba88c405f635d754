/*
 * Generates SQL and DDL text in PostgreSQL syntax and reads PostgreSQL system catalogs over a live
 * connection. The SQL-building methods append tokens to a caller-supplied DdlBuilder and return
 * it, so callers can chain further output. The loading methods run catalog queries through
 * DatabaseConnectionCore and turn the first row, or every row, into maps, strings, search paths or
 * DDL text. Procedure source is fetched with pg_get_functiondef on servers from 8.4 on; if that
 * fails or the server is older, a CREATE OR REPLACE FUNCTION statement is rebuilt from pg_proc
 * columns.
 */
package com.intellij.database.dialects.postgresbase;

import com.google.common.collect.Iterables;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.dialects.PgDialectHelper;
import com.intellij.database.dialects.base.AbstractDatabaseDialect;
import com.intellij.database.dialects.base.TypeHelper;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbTable;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.Version;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.JBIterable;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base whose concrete subclasses pass in the TypeHelper, which the superclass uses for
 * type handling.
 */
public abstract class PgDialectBase extends AbstractDatabaseDialect {
  protected PgDialectBase(@NotNull TypeHelper typeHelper) {
    super(typeHelper);
  }

  @Override
  public String getBinaryLiteralString(byte @NotNull [] binaryData) {
    // Writes an escape-string literal whose doubled backslash reaches the server as a single one,
    // so the value starts with \x and is read as hex bytea; for example, two bytes give E'\\x'
    // followed by four hex digits.
    return "E'\\\\x" + DialectUtils.toHexString(binaryData) + "'";
  }

  @Override
  public @NotNull DdlBuilder sqlDropProcedure(@NotNull DdlBuilder builder, @NotNull DasRoutine procedure) {
    // The enum constant's name of the routine kind is written verbatim as the keyword after DROP.
    final String type = procedure.getRoutineKind().name();
    builder.keyword("DROP").space().keyword(type);
    builder.space();
    builder.qualifiedRef(procedure).symbol("(");

    boolean first = true;
    for (DasArgument arg : DasUtil.getParameters(procedure)) {
      final ArgumentDirection direction = arg.getArgumentDirection();
      // Only IN and INOUT arguments form the signature, so OUT and any other directions are
      // skipped; for f(a IN int, b OUT text, c INOUT date) the output is DROP <kind> f(int, date).
      if (direction == ArgumentDirection.IN || direction == ArgumentDirection.INOUT) {
        if (first) {
          first = false;
        }
        else {
          builder.symbol(",").space();
        }

        builder.type(arg);
      }
    }

    return builder.symbol(")");
  }

  @Override
  public boolean supportsInsertInto() {
    return true;
  }

  @Override
  public DdlBuilder sqlCreateView(@NotNull DdlBuilder builder,
                                  @NotNull DasTable view,
                                  @NotNull String definition) {
    // The phrase is split so that each word is emitted as a separate keyword token.
    builder.keywords("CREATE OR REPLACE VIEW".split(" ")).space().qualifiedRef(view).space().keyword("AS").space()
      .plain(definition);
    return builder;
  }

  @Override
  public @NotNull DdlBuilder sqlDropView(@NotNull DdlBuilder builder, @NotNull DasTable view, boolean cascade) {
    return DialectUtils.getDropViewSQL(builder, view, cascade);
  }

  @Override
  public boolean supportsTableInfo() {
    return true;
  }

  @Override
  public boolean supportsSearchPath() {
    return true;
  }

  @Override
  public String sqlSetSearchPath(@NotNull SearchPath path) {
    // Returns null, meaning no statement, unless the current search-path element is a schema.
    if (path.getCurrent().kind != ObjectKind.SCHEMA) return null;
    // Identifier quoting is turned on so that each schema name passes through identifier quoting,
    // while the names keep their order and are separated by ", ".
    DdlBuilder builder = new DdlBuilder().plain("set search_path = ").quoteIdentifiers(true);
    boolean first = true;
    for (ObjectPath e : path.elements) {
      if (!first) builder.plain(", ");
      first = false;
      builder.identifier(e.getName());
    }
    return builder.getStatement();
  }

  @Override
  public boolean supportsTableDefinition() {
    return true;
  }

  @Override
  public boolean supportsViewDefinition() {
    return true;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element) {
    // single quotes are doubled so names stay inside the string literals
    final String sql = "select view_definition " +
                       "from information_schema.views " +
                       "where table_schema = " + "'" + String.valueOf(DasUtil.getSchema(element)).replace("'", "''") + "' " +
                       "and table_name = " + "'" + String.valueOf(element.getName()).replace("'", "''") + "'";
    // NO_CONCAT marks the query as returning the definition in a single value rather than in
    // pieces to be joined.
    return Pair.create(sql, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return true;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element) {
    // single quotes are doubled so names stay inside the string literals
    final String sql = "select routine_definition " +
                       "from information_schema.routines " +
                       "where routine_schema = " + "'" + String.valueOf(DasUtil.getSchema(element)).replace("'", "''") + "' " +
                       "and routine_name = " + "'" + String.valueOf(element.getName()).replace("'", "''") + "'";
    return Pair.create(sql, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsSequenceDefinition() {
    return true;
  }

  @Override
  public boolean supportsQualifiedAsteriskInCalls() {
    return true;
  }

  @Override
  public @NotNull DdlBuilder sqlDefinePrototype(@NotNull DdlBuilder builder, @NotNull DasRoutine routine, boolean longMode, boolean withReturn) {
    // The parameter iterable is walked up to three times (counting, printing, deriving the return
    // type), so it must be re-iterable.
    Iterable<? extends DasArgument> parameters = DasUtil.getParameters(routine);
    boolean returnsTypeExplicit = false;
    String returnsTypeSpec = null;
    DasArgument returnArg = routine.getReturnArgument();
    if (returnArg != null) {
      returnsTypeExplicit = true;
      returnsTypeSpec = returnArg.getDataType().getSpecification();
    }
    // Counts parameters whose direction reports isOut; INOUT is counted too, since it reports both
    // isIn and isOut.
    int outs = 0;
    for (DasArgument parameter : parameters) {
      if (parameter.getArgumentDirection().isOut()) {
        outs += 1;
      }
    }
    builder.symbol("(");
    boolean first = true;
    for (DasArgument parameter : parameters) {
      if (first) {
        first = false;
      }
      else {
        builder.symbol(",").space();
      }
      ArgumentDirection argumentDirection = parameter.getArgumentDirection();
      // In short mode a pure input parameter prints only its type, while other parameters also get
      // their name and mode; for (a int, b OUT text) short mode gives (int, b out text) and long
      // mode gives (a int, b out text).
      if (longMode || !argumentDirection.isIn()) {
        if (StringUtil.isNotEmpty(parameter.getName())) {
          builder.identifier(parameter, parameter.getName()).space();
        }
        if (argumentDirection.isOut()) {
          // An INOUT parameter prints the two keywords in out; a plain IN parameter gets no mode
          // keyword, even in long mode.
          if (argumentDirection.isIn()) {
            builder.keyword("in").space();
          }
          builder.keyword("out").space();
        }
      }
      builder.type(parameter);
    }
    builder.symbol(")");
    // With no declared return argument, exactly one OUT parameter supplies the return type; any
    // other count gives record, for example two OUT parameters yield record.
    if (!returnsTypeExplicit) {
      if (outs == 1) {
        // Only one parameter can match here because outs is 1, so the single OUT type is the one
        // kept.
        for (DasArgument parameter : parameters) {
          if (parameter.getArgumentDirection().isOut()) {
            returnsTypeSpec = parameter.getDataType().getSpecification();
          }
        }
      }
      else {
        returnsTypeSpec = "record";
      }
    }
    // The return part prints either the declared type or the one derived from OUT parameters; a
    // routine with neither (a procedure) prints none.
    if ((returnsTypeExplicit || outs > 0) && withReturn && StringUtil.isNotEmpty(returnsTypeSpec)) {
      // Long mode renders SQL-style "returns int"; short mode renders a compact ": int".
      if (longMode)
        builder.space().keyword("returns").space();
      else
        builder.plain(": ");
      builder.type(returnsTypeSpec);
    }
    return builder;
  }

  @Override
  public int getJavaTypeForNativeType(@NotNull String nativeColumnTypeName) {
    // Maps the information_schema domain type names to JDBC types, ignoring case; every other name
    // falls back to the superclass mapping.
    if ("character_data".equalsIgnoreCase(nativeColumnTypeName)) {
      return Types.CHAR;
    }
    if ("cardinal_number".equalsIgnoreCase(nativeColumnTypeName)) {
      return Types.INTEGER;
    }
    if ("xml".equalsIgnoreCase(nativeColumnTypeName)) {
      return Types.VARCHAR;
    }
    return super.getJavaTypeForNativeType(nativeColumnTypeName);
  }

  public boolean supportsCommonTableExpression() {
    return true;
  }

  @Override
  public boolean supportsLoadDatabaseList() {
    return true;
  }

  @Override
  public @Nullable String sqlResetSearchPath() {
    // Restores the session's default search_path rather than setting an explicit list.
    return "set search_path to default";
  }

  public @NotNull String tryToLoadTableDefinition(@NotNull DasTable table,
                                                  @NotNull DatabaseConnectionCore connection) throws Exception {
    // Delegates entirely to PgDialectHelper; any failure propagates to the caller as an exception.
    return PgDialectHelper.getTableDefinition(table, connection);
  }

  public @NotNull Map<String, Object> tryToLoadTableInfo(@NotNull DbTable element,
                                                         @NotNull DatabaseConnectionCore connection) throws Exception {
    // The Dbms is passed to escapeSql so that the names fit into the LIKE patterns, which declare
    // # as the escape character; relkind r or v limits matches to tables and views, and reltuples
    // is the planner's row estimate, cast to int under the key rows.
    final Dbms dbms = connection.getDbms();
    return DbImplUtilCore.resultRowAsMap(connection, String.format("SELECT CAST(reltuples as INT) as rows FROM pg_catalog.pg_class C\n" +
                                                                 "  LEFT JOIN pg_catalog.pg_namespace N ON (N.oid = C.relnamespace)\n" +
                                                                 "WHERE (relkind = 'r' OR relkind = 'v') AND nspname LIKE " + "'%s' ESCAPE '#' AND relname LIKE '%s' ESCAPE '#'",
                                                               DbImplUtilCore.escapeSql(DasUtil.getSchema(element), true, dbms),
                                                               DbImplUtilCore.escapeSql(element.getName(), true, dbms)
                                 ));
  }

  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException {
    // current_schemas(false) lists the effective search-path schemas without the implicit ones; a
    // null cast result, a non-array value or an empty array returns null instead of a path.
    Map<String, Object> map = DbImplUtilCore.resultRowAsMap(connection, "select current_database() as a, current_schemas(false) as b");
    String db = String.valueOf(map.get("a"));
    Object[] schemas = ObjectUtils.tryCast(map.get("b"), Object[].class);
    if (StringUtil.isEmpty(db) || schemas == null || schemas.length == 0) return null;
    ObjectPath dbPath = ObjectPath.create(db, ObjectKind.DATABASE);
    // Array elements that are not strings are dropped; each remaining name becomes a schema path
    // under the current database, in server order.
    return SearchPath.of(JBIterable.of(schemas)
                           .filter(String.class)
                           .transform((String name) -> dbPath.append(name, ObjectKind.SCHEMA))
                           .toList());
  }

  @Override
  public @NotNull String tryToLoadProcedureDefinition(@NotNull DasRoutine proc,
                                                      @NotNull DatabaseConnectionCore connection) throws Exception {
    // The dialect is resolved from the connection's Dbms so that the fallback DDL is rendered with
    // that dialect and with qualified references.
    Dbms dbms = connection.getDbms();
    DatabaseDialectEx dialect = DbImplUtilCore.getDatabaseDialect(dbms);
    final Version curVersion = connection.getVersion();
    final DdlBuilder builder = new DdlBuilder().withDialect(dialect).qualifyReferences(true);
    // pg_get_functiondef is used only from 8.4 on; any exception is logged at info level and
    // control falls through to the manual rebuild below.
    if (curVersion.isOrGreater(8, 4)) {
      try {
        String result = DbImplUtilCore.concatStringResults(
          connection,
          dbms,
          "SELECT pg_get_functiondef(p.oid) FROM pg_proc p JOIN pg_namespace n ON n.oid=pronamespace" +
          " WHERE proname = " + PgDialectHelper.str(proc.getName()) +
          " AND nspname = " + PgDialectHelper.str(DasUtil.getSchema(proc)),
          0,
          DbImplUtilCore.ConcatenationProps.LINES);
        return result;
      }
      catch (Exception e) {
        Logger.getInstance(getClass()).info(e);
      }
    }
    // isPre81 is true when the server version is at most 8.0, and it selects the column and join
    // variants in the helper calls.
    boolean isPre81 = Version.of(8, 0).isOrGreater(curVersion);
    // Gives at least 10, plus 5 more: 3 arguments give 15 and 12 arguments give 17; the value is
    // passed to the helper's select and join builders.
    int limit = Math.max(10, Iterables.size(proc.getArguments())) + 5;
    String query =
      "SELECT proname, proisagg, prosecdef, proisstrict, proretset, provolatile, pronargs, prosrc, probin,\n" +
      "       lanname, \n" +
      PgDialectHelper.typeArg("tr", "rettype", "prorettype", isPre81) + ",\n" +
      PgDialectHelper.select(limit, isPre81) + "\n       " +
      (isPre81 ? "null dummy" : "proargmodes, pg_catalog.pg_get_expr(proargdefaults, 0) as proargdefaults") +
      "\n" +
      "  FROM pg_proc\n" +
      "  JOIN pg_namespace nsp ON nsp.oid=pronamespace\n" +
      "  JOIN pg_language l ON l.oid=prolang\n" +
      PgDialectHelper.joinType("tr", "prorettype", isPre81) + "\n" +
      PgDialectHelper.join(limit, isPre81) +
      "  WHERE proname = " + PgDialectHelper.str(proc.getName()) +
      " AND nsp.nspname = " + PgDialectHelper.str(DasUtil.getSchema(proc)) +
      "\n";

    //region execute query
    SmartStatementFactoryService.getInstance().poweredBy(connection).simple().noisy().
      execute(query, StandardExecutionMode.QUERY, StandardResultsProcessors.results(rs -> {
        // Every matching row, one per overload sharing the name, appends its own CREATE OR REPLACE
        // statement to the shared builder, which is returned after the loop.
        while (rs.next()) {
          builder.keywords("CREATE OR REPLACE FUNCTION".split(" ")).space().qualifiedRef(proc).symbol("(");
          final PgDialectHelper.SignatureBuilder signatureBuilder = new PgDialectHelper.SignatureBuilder(isPre81, rs);
          signatureBuilder.buildArguments(builder);
          builder.symbol(")").newLine().space(2).keyword("RETURNS").space();
          signatureBuilder.buildReturn(builder);
          final String language = rs.getString("lanname");
          final String src = ObjectUtils.notNull(rs.getString("prosrc"), "").trim();
          // For C-language functions the AS clause lists probin (object file) and prosrc (link
          // symbol) as two quoted strings; other languages get their source inside $BODY$ dollar
          // quotes, so quotes in the body need no escaping.
          if ("c".equals(language)) {
            builder.newLine().keyword("AS").newLine().symbol("'").plain(rs.getString("probin")).symbol("'").symbol(",").space()
              .symbol("'").plain(src).symbol("'").newLine()
              .keyword("LANGUAGE").space().plain(language).space();
          }
          else {
            builder.newLine().keyword("AS").newLine().plain("$BODY$").newLine().plain(src).newLine().plain("$BODY$").newLine()
              .keyword("LANGUAGE").space().plain(language).space();
          }
          // The provolatile codes v and i map to VOLATILE and IMMUTABLE; any other value,
          // including null, prints STABLE.
          final String provolatile = rs.getString("provolatile");
          if ("v".equals(provolatile)) {
            builder.keyword("VOLATILE");
          }
          else if ("i".equals(provolatile)) {
            builder.keyword("IMMUTABLE");
          }
          else {
            builder.keyword("STABLE");
          }
          if (rs.getBoolean("proisstrict")) {
            builder.space().keyword("STRICT");
          }
          if (rs.getBoolean("prosecdef")) {
            builder.space().keyword("SECURITY DEFINER");
          }
          // Ends the statement so that the text appended for the next row starts a new one.
          builder.newStatement();
        }
      }));
    //endregion

    return builder.getStatement();
  }

  public @NotNull List<String> tryToLoadDatabaseList(@NotNull DatabaseConnectionCore connection) throws SQLException {
    // Template databases are excluded, and RS_AS_STRING_LIST turns the name column of each row
    // into one string of the list.
    return DbImplUtilCore.executeAndGetResult(connection, "SELECT datname as name FROM pg_database WHERE datistemplate = false",
                                       DbImplUtilCore.RS_AS_STRING_LIST);
  }
}
