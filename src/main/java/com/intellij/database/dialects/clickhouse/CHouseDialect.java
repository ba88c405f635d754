/*
 * Adapts the generic dialect to ClickHouse through a ClickHouse type helper and a set of
 * overrides. View DDL comes from SHOW CREATE TABLE, and the current database is read with
 * currentDatabase() and switched with use. The database list comes from SHOW DATABASES. Names are
 * qualified with a single database level, picked by getDB, which prefers the schema and falls back
 * to the catalog. Procedures, table definitions, table info and sequence drops are reported as
 * unsupported, and their support flags return false.
 */
package com.intellij.database.dialects.clickhouse;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.dialects.base.AbstractDatabaseDialect;
import com.intellij.database.dialects.base.TypeHelper;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbTable;
import com.intellij.database.script.generator.NamingService;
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

public class CHouseDialect extends AbstractDatabaseDialect implements DatabaseDialect {

  public CHouseDialect() {
    super(new TypeHelper.CHouseTypeHelper());
  }

  @Override
  @NotNull
  public String getDisplayName() {
    return "ClickHouse";
  }

  @Override
  @NotNull
  public Dbms getDbms() {
    return Dbms.CLICKHOUSE;
  }

  @Override
  public @NotNull DdlBuilder sqlDropView(@NotNull DdlBuilder builder, @NotNull DasTable view, boolean ifExists) {
    return DialectUtils.getDropViewSQL(builder, view, ifExists);
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element) {
    // An empty schema name leaves the view name unqualified. For example, schema analytics and
    // view v1 give SHOW CREATE TABLE analytics.v1, with quoting decided by the naming service and
    // the code style's quote priority.
    String db = DasUtil.getSchema(element);
    NamingService namingService = getNamingService();
    var prio = getCodeStyle().getQuotesPriority();
    // NO_CONCAT is returned together with the statement as its concatenation setting.
    return Pair.create("SHOW CREATE TABLE " + (db.isEmpty() ? "" : namingService.catToScript(db, ObjectKind.SCHEMA, prio) + ".") +
                       namingService.catToScript(element.getName(), element.getKind(), prio),
                       DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  /**
   * Returns false, matching sqlProcedureDefinition and sqlDropProcedure below, which both throw
   * UnsupportedOperationException.
   */
  @Override
  public boolean supportsProcedureDefinition() {
    return false;
  }

  @Override
  @NotNull
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element) {
    throw new UnsupportedOperationException();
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
    throw new UnsupportedOperationException();
  }

  @NotNull
  public DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DasObject sequence, boolean withCascade) {
    // The message is localized and includes the display name "ClickHouse".
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.drop.sequence", getDisplayName()));
  }

  /**
   * Returns false, matching sqlTableDefinition, tryToLoadTableDefinition and tryToLoadTableInfo,
   * which all throw.
   */
  @Override
  public boolean supportsTableDefinition() {
    return false;
  }

  @Override
  @NotNull
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlTableDefinition(@NotNull DasObject element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean supportsTableInfo() {
    return false;
  }

  @Override
  public String sqlSetSearchPath(@NotNull SearchPath path) {
    ObjectPath objectPath = path.getCurrent();
    // Only a schema-kind entry maps to a ClickHouse database, and any other kind yields null
    // instead of a statement.
    if (objectPath.kind != ObjectKind.SCHEMA) return null;
    String db = getNamingService().catToScript(objectPath.getDisplayName(), objectPath.kind, getCodeStyle().getQuotesPriority());
    // For example, a current schema analytics produces "use analytics", quoted as the naming
    // service decides.
    return String.format("use %s", db);
  }

  @Override
  public boolean supportsEmptyTables() {
    return false;
  }

  @Override
  public boolean supportsInsertInto() {
    return true;
  }

  /**
   * Returns the schema object when it exists and has a non-empty name. Otherwise it returns the
   * catalog object, which may itself be null.
   */
  private static @Nullable DasObject getDB(@NotNull DasObject qualifier) {
    DasObject schema = DasUtil.getSchemaObject(qualifier);
    return schema != null && !StringUtil.isEmpty(schema.getName()) ? schema : DasUtil.getCatalogObject(qualifier);
  }

  @Override
  public @NotNull DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String identifier, @Nullable DasObject kind, @NotNull DasObject qualifier) {
    // The identifier gets one qualifier, the database chosen by getDB, and that database's name is
    // passed along with it.
    DasObject db = getDB(qualifier);
    return builder.qualifiedRef(kind, identifier, db, DasUtil.getName(db), null, null, null, null);
  }

  @Override
  public @NotNull String getBinaryLiteralString(byte @NotNull [] data) {
    // The bytes are written as "0x" followed by their hex digits, so two bytes give "0x" plus four
    // digits and an empty array gives just "0x".
    return "0x" + DialectUtils.toHexString(data); 
  }

  @Override
  public boolean supportsCommonTableExpression() {
    return true;
  }

  @Override
  public boolean supportsLoadDatabaseList() {
    return true;
  }

  @Override
  public @NotNull Map<String, Object> tryToLoadTableInfo(@NotNull DbTable element, @NotNull DatabaseConnectionCore connection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public @NotNull String tryToLoadTableDefinition(@NotNull DasTable table, @NotNull DatabaseConnectionCore connection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException {
    Dbms dbms = connection.getDbms();
    // The first column of the result is read without concatenation.
    String db = DbImplUtilCore.concatStringResults(connection, dbms, "select currentDatabase()", 1, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
    // A null or empty database name gives no search path. Otherwise the path holds a single
    // schema-kind entry, which sqlSetSearchPath accepts.
    return StringUtil.isEmpty(db) ? null : SearchPath.of(ObjectPath.create(db, ObjectKind.SCHEMA));
  }

  @Override
  public @NotNull List<String> tryToLoadDatabaseList(@NotNull DatabaseConnectionCore connection) throws SQLException {
    // Each row of SHOW DATABASES becomes one string in the returned list.
    return DbImplUtilCore.executeAndGetResult(connection, "SHOW DATABASES", DbImplUtilCore.RS_AS_STRING_LIST);
  }
}
