/*
 * Base dialect for the MySQL family, used both to generate DDL text and to read metadata from a
 * live server. Generating methods write into a DdlBuilder or return a query paired with
 * ConcatenationProps.NO_CONCAT. The tryToLoad methods run SHOW statements or small queries through
 * the connection and shape the rows into strings, maps or lists. A database is taken from the
 * object's schema, or from its catalog when the schema is missing or unnamed, and that one lookup
 * feeds qualified references, information_schema filters and SHOW TABLE STATUS. sqlSetSearchPath
 * writes "use db", and tryToLoadSearchPath reads the current database back with select database().
 */
package com.intellij.database.dialects.mysqlbase;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.dialects.base.AbstractDatabaseDialect;
import com.intellij.database.dialects.base.TypeHelper;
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
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MysqlBaseDialect extends AbstractDatabaseDialect implements DatabaseDialect {
  public MysqlBaseDialect() {
    // Every subclass shares the MySQL type helper, so type mapping cannot be set per subclass
    // here.
    super(new TypeHelper.MySQLTypeHelper());
  }

  @Override
  public DdlBuilder sqlCreateView(@NotNull final DdlBuilder builder,
                                  @NotNull final DasTable view,
                                  @NotNull final String definition) {
    // OR REPLACE lets the script run again over an existing view; the definition is appended as
    // given, with no terminator added.
    builder.keywords("CREATE", "OR", "REPLACE", "VIEW").space();
    builder.qualifiedRef(view).space();
    builder.keyword("AS").space();
    builder.plain(definition);
    return builder;
  }

  @Override
  public @NotNull DdlBuilder sqlDropView(@NotNull DdlBuilder builder, @NotNull DasTable view, boolean cascade) {
    return DialectUtils.getDropViewSQL(builder, view, cascade);
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull final DasObject element) {
    // Doubling single quotes keeps names inside the string literals, so a view named O'Brien is
    // matched with 'O''Brien'; the schema filter uses the schema-or-catalog name from getDBName.
    return Pair.create("SELECT view_definition FROM information_schema.views WHERE table_name = '"
                         + element.getName().replace("'", "''") + "' AND table_schema = '"
                         + getDBName(element).replace("'", "''") + "'", DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return true;
  }

  @Override
  @NotNull
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element) {
    // Matches the routine by name and database with the same quote doubling as the view query;
    // overloads are not told apart.
    return Pair.create("SELECT routine_definition FROM information_schema.routines WHERE routine_name = '"
                         + element.getName().replace("'", "''") + "' AND routine_schema = '"
                         + getDBName(element).replace("'", "''") + "'", DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsViewDefinition() {
    return true;
  }

  @Override
  public boolean supportsSystemViewDefinition() {
    return false;
  }

  @Override
  @NotNull
  public DdlBuilder sqlDropProcedure(@NotNull DdlBuilder builder, @NotNull DasRoutine procedure) {
    return DialectUtils.sqlDropProcedure(builder, procedure, true);
  }

  public @NotNull DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder,
                                             @NotNull DasObject sequence,
                                             boolean cascade) {
    // Always throws, with a message naming this dialect's display name.
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.drop.sequence", getDisplayName()));
  }

  @Override
  public boolean supportsTableDefinition() {
    return true;
  }

  @NotNull
  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlTableDefinition(@NotNull DasObject element) {
    // qualifyReferences puts the database before the table, so the query names the table in its
    // own database and not in the session's current one.
    final DdlBuilder builder = new DdlBuilder().withDialect(this).qualifyReferences(true);
    return Pair.create("SHOW CREATE TABLE " + builder.qualifiedRef(element).getStatement(), DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsTableInfo() {
    return true;
  }

  @Override
  public String sqlSetSearchPath(@NotNull SearchPath path) {
    ObjectPath schema = path.getCurrent();
    // Only a schema can be switched to with USE; any other kind of current path gives null and no
    // statement.
    if (schema.kind != ObjectKind.SCHEMA) return null;
    // The name is quoted or left bare according to the code style's quote priority.
    String dbName = getNamingService().catToScript(schema.getDisplayName(), schema.kind, getCodeStyle().getQuotesPriority());
    return String.format("use %s", dbName);
  }

  public boolean supportsEmptyTables() {
    return false;
  }

  @Override
  public boolean supportsInsertInto() {
    return true;
  }

  @NotNull
  public static String getDBName(@NotNull DasObject qualifier) {
    // Resolves the database name through getDB, so an object with an unnamed schema is reported
    // under its catalog's name.
    final DasObject db = getDB(qualifier);
    return DasUtil.getName(db);
  }

  // MySQL databases may be modelled as schemas or as catalogs, so fall back to the catalog when no named schema exists
  @Nullable
  private static DasObject getDB(@NotNull DasObject qualifier) {
    DasObject schema = DasUtil.getSchemaObject(qualifier);
    return schema == null || StringUtil.isEmpty(schema.getName()) ? DasUtil.getCatalogObject(qualifier) : schema;
  }

  @NotNull
  public DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String identifier, @Nullable DasObject object, @NotNull DasObject qualifier) {
    final DasObject db = getDB(qualifier);
    // The database is passed as the only qualifier and every later qualifier slot is null, which
    // gives a reference of at most two parts.
    return builder.qualifiedRef(object, identifier, db, DasUtil.getName(db), null, null, null, null);
  }

  @Override
  @NotNull
  public String getBinaryLiteralString(final byte @NotNull [] binaryData) {
    // Writes the bytes as one hexadecimal literal, so two bytes become "0x" followed by four hex
    // digits.
    return "0x" + DialectUtils.toHexString(binaryData);
  }

  public boolean supportsCommonTableExpression() {
    return true;
  }

  @Override
  public boolean supportsLoadDatabaseList() {
    return true;
  }

  @Override
  public boolean similarTo(@NotNull final DatabaseDialect dialect) {
    // Any subclass counts as similar, so all MySQL-family dialects are treated as one group.
    return dialect instanceof MysqlBaseDialect;
  }

  @NotNull
  @Override
  public String tryToLoadProcedureDefinition(@NotNull DasRoutine procedure,
                                             @NotNull DatabaseConnectionCore connection) throws Exception {
    final Dbms dbms = connection.getDbms();
    // The dialect comes from the connection's Dbms and not from this instance, so the overrides of
    // the actual server's dialect are used.
    final DatabaseDialectEx dialect = DbImplUtilCore.getDatabaseDialect(dbms);
    // The name of the routine kind's enum constant is the keyword after SHOW CREATE.
    final String type = procedure.getRoutineKind().name();
    String query = new DdlBuilder().withDialect(dialect).qualifyReferences(true)
      .keywords("SHOW", "CREATE", type).space().qualifiedRef(procedure).getStatement();
    return SmartStatementFactoryService.getInstance().poweredBy(connection).simple().noisy()
      .execute(query, StandardExecutionMode.QUERY,
               StandardResultsProcessors.throwableResultsTransformer(rs -> {
                 // An empty result gives a SQL comment as the definition rather than an exception.
                 if (!rs.next()) return "-- failed to load definition";
                 // splitStatements keeps the drop and the create as separate statements so
                 // sqlConcat can join them.
                 DdlBuilder builder = new DdlBuilder().withDialect(dialect).qualifyReferences(true).splitStatements(true);
                 // the third column of SHOW CREATE holds the routine's CREATE statement
                 dialect.sqlDropProcedure(builder, procedure).newStatement().plain(rs.getString(3));
                 // The text returned first drops the routine and then recreates it, so it can be
                 // run over an existing routine.
                 return DialectUtils.sqlConcat(builder.getStatements());
               }, ""));
  }

  @NotNull
  public Map<String, Object> tryToLoadTableInfo(@NotNull DbTable element, @NotNull DatabaseConnectionCore connection) throws Exception {
    // Backticks in the database name are doubled for the backquoted identifier, while the table
    // name goes into a LIKE string through escapeStr; the array alternates server column names
    // with lowercase names.
    return DbImplUtilCore.resultRowAsMap(connection, String.format(
      "show table status from `%s` like '%s'",
      getDBName(element).replace("`", "``"),
      DbImplUtilCore.escapeStr(element.getName())
    ), new String[]{"TABLE_ROWS", "rows", "ENGINE", "engine", "TABLE_COLLATION", "collation", "CREATE_TIME", "created"});
  }

  @NotNull
  public String tryToLoadTableDefinition(@NotNull DasTable table, @NotNull DatabaseConnectionCore connection) throws Exception {
    Dbms dbms = connection.getDbms();
    DatabaseDialectEx dialect = DbImplUtilCore.getDatabaseDialect(dbms);
    // This goes through the connection dialect's sqlTableDefinition, which here builds SHOW CREATE
    // TABLE; column 2 of that result holds the CREATE TABLE text.
    Pair<String, DbImplUtilCore.ConcatenationProps> pair = dialect.sqlTableDefinition(table);
    return DbImplUtilCore.concatStringResults(connection, dbms, pair.first, 2, pair.second);
  }

  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException {
    final Dbms dbms = connection.getDbms();
    // With no default database selected, the result is empty and the method returns null instead
    // of an empty search path.
    final String dbName = DbImplUtilCore.concatStringResults(connection, dbms, "select database()", 1, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
    return StringUtil.isEmpty(dbName) ? null : SearchPath.of(ObjectPath.create(dbName, ObjectKind.SCHEMA));
  }

  @NotNull
  public List<String> tryToLoadDatabaseList(@NotNull DatabaseConnectionCore connection) throws SQLException {
    // Runs SHOW DATABASES and returns each row as one string in a list.
    return DbImplUtilCore.executeAndGetResult(connection, "SHOW DATABASES", DbImplUtilCore.RS_AS_STRING_LIST);
  }
}
