/*
 * Supplies Oracle-specific behaviour on top of the shared dialect base. It maps native column type
 * names to JDBC type codes, builds the SQL that fetches the source of synonyms, tables, sequences,
 * views, packages and routines, and reads and sets the session's current schema. Each
 * sql*Definition method returns a query paired with a ConcatenationProps value. The tryToLoad*
 * methods look up the dialect for the connection's Dbms, take its query, and pass it to
 * DbImplUtilCore.concatStringResults, reading column 1. dbms_metadata queries yield a single row
 * and use NO_CONCAT, while ALL_SOURCE queries yield one row per source line and use TIGHT.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.dialects.base.AbstractDatabaseDialect;
import com.intellij.database.dialects.base.TypeHelper;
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
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraDialect extends AbstractDatabaseDialect implements DatabaseDialect {
  protected OraDialect() {
    super(new TypeHelper.OraTypeHelper());
  }

  public @NotNull Dbms getDbms() {
    return Dbms.ORACLE;
  }

  public @NotNull String getDisplayName() {
    return "Oracle";
  }

  /**
   * The name is lower-cased first, so matching ignores case. Only the N-prefixed text types and
   * timestamp variants are mapped here; every other name falls through to the base class.
   */
  public int getJavaTypeForNativeType(@NotNull String nativeColumnTypeName) {
    String lower = StringUtil.toLowerCase(nativeColumnTypeName);

    if (lower.equals("nvarchar2")) {
      return Types.NVARCHAR;
    }
    if (lower.equals("nchar")) {
      return Types.NCHAR;
    }
    if (lower.equals("nclob")) {
      return Types.NCLOB;
    }
    // A prefix test, so suffixed variants also map to TIMESTAMP: "TIMESTAMP(6) WITH TIME ZONE"
    // lowers to a string that starts with "timestamp".
    if (lower.startsWith("timestamp")) {
      return Types.TIMESTAMP;
    }

    return super.getJavaTypeForNativeType(nativeColumnTypeName);
  }

  @Override
  public boolean supportsSynonymDefinition() {
    return true;
  }

  @Override
  protected void sqlParameter(@NotNull DdlBuilder builder, DasArgument parameter, boolean longMode) {
    DialectUtils.sqlParameter(builder, parameter, longMode, 1, true);
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlSynonymDefinition(@NotNull DasObject element) {
    // Selecting from dual returns a single row holding the generated DDL, which is why no
    // concatenation is requested. The name and schema are placed between single quotes exactly as
    // stored.
    return Pair.create(
      "select dbms_metadata.get_ddl('SYNONYM', '" + element.getName() + "', '" + DasUtil.getSchema(element) + "') from dual",
      DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsTableDefinition() {
    return true;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlTableDefinition(@NotNull DasObject element) {
    return Pair.create("select dbms_metadata.get_ddl('TABLE', '" + element.getName() + "', '" + DasUtil.getSchema(element) + "') from dual",
      DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsTableInfo() {
    return true;
  }

  @Override
  public String sqlSetSearchPath(@NotNull SearchPath path) {
    ObjectPath current = path.getCurrent();
    // Only a schema can become the session's current schema, so any other kind yields null and no
    // statement.
    if (current.kind != ObjectKind.SCHEMA) {
      return null;
    }

    // catToScript renders the schema's display name as a script identifier, quoting it according
    // to the code style's quote priority.
    String catalog = getNamingService().catToScript(current.getDisplayName(), current.kind, getCodeStyle().getQuotesPriority());
    return String.format("alter session set current_schema = %s", catalog);
  }

  public @NotNull DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DasObject sequence, boolean force) {
    return DialectUtils.getDropSequenceSQL(builder, sequence, null);
  }

  public boolean supportsEmptyTables() {
    return false;
  }

  @Override
  public boolean supportsInsertInto() {
    return true;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageBodyDefinition(@NotNull DasObject element) {
    // Uses the same ALL_SOURCE query as the package spec, filtered on TYPE 'PACKAGE BODY'.
    return Pair.create(getPackageDefinitionQuery(element, "PACKAGE BODY"), DbImplUtilCore.ConcatenationProps.TIGHT);
  }

  @Override
  public boolean supportsPackageDefinition() {
    return true;
  }

  /**
   * ALL_SOURCE holds one row per source line. ORDER BY LINE keeps the rows in source order, so
   * joining them tightly rebuilds the text. For example, schema HR, name EMP_PKG and type PACKAGE
   * give WHERE OWNER = 'HR' AND NAME = 'EMP_PKG' AND TYPE = 'PACKAGE'.
   */
  private static @NotNull String getPackageDefinitionQuery(DasObject element, String type) {
    return "select TEXT " +
           "FROM SYS.ALL_SOURCE " +
           "WHERE OWNER = '" + DasUtil.getSchema(element) + "' AND " + "NAME = '" + element.getName() + "' AND TYPE = '" + type + "' " +
           "ORDER BY LINE";
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageDefinition(@NotNull DasObject element) {
    return Pair.create(getPackageDefinitionQuery(element, "PACKAGE"), DbImplUtilCore.ConcatenationProps.TIGHT);
  }


  @Override
  public boolean supportsSequenceDefinition() {
    return true;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlSequenceDefinition(@NotNull DasObject element) {
    return Pair.create("select dbms_metadata.get_ddl('SEQUENCE', '" + element.getName() + "', '" + DasUtil.getSchema(element) + "') from dual",
      DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsViewDefinition() {
    return true;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element) {
    // ALL_VIEWS returns one row per view, and its TEXT column holds the view's query, so no
    // concatenation is needed.
    return Pair.create("select TEXT FROM SYS.ALL_VIEWS WHERE OWNER = '" + DasUtil.getSchema(element) + "' AND VIEW_NAME = '" + element.getName() + "'", DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return true;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element) {
    // Builds the same shape of query as getPackageDefinitionQuery, but the TYPE filter comes from
    // the routine kind.
    StringBuilder result = new StringBuilder();

    result.append("select TEXT ");
    result.append("FROM SYS.ALL_SOURCE ");

    result.append("WHERE OWNER = ");
    result.append("'");
    result.append(DasUtil.getSchema(element));
    result.append("'");

    result.append(" AND NAME = ");
    result.append("'");
    result.append(element.getName());
    result.append("'");

    // The enum constant's name is upper-cased to match ALL_SOURCE TYPE values; a kind named
    // FUNCTION filters on 'FUNCTION'.
    String type = StringUtil.toUpperCase(element.getRoutineKind().name());

    result.append(" AND TYPE = ");
    result.append("'");
    result.append(StringUtil.toUpperCase(type));
    result.append("'");
    result.append(" ORDER BY LINE");

    return Pair.create(result.toString(), DbImplUtilCore.ConcatenationProps.TIGHT);
  }

  /**
   * Qualifies the identifier with the owner's schema. When the owner is a routine that reports a
   * package name, the routine's DAS parent is passed as the package object, so a packaged routine
   * is referenced through its package as well.
   */
  public @NotNull DdlBuilder qualifiedIdentifier(DdlBuilder builder,
                                                 @NotNull String identifier,
                                                 @Nullable DasObject context,
                                                 @NotNull DasObject owner) {
    DasObject schema = DasUtil.getSchemaObject(owner);

    String packageName = owner instanceof DasRoutine ? ((DasRoutine)owner).getPackageName() : null;
    DasObject packageObject = packageName == null ? null : owner.getDasParent();
    return builder.qualifiedRef(context, identifier, schema, DasUtil.getName(schema), null, null, packageObject, packageName);
  }

  public boolean supportsCommonTableExpression() {
    return true;
  }

  /**
   * The dialect is resolved from the connection's Dbms rather than taken from this instance, so
   * whichever dialect is registered for that Dbms supplies the query.
   */
  public @NotNull String tryToLoadSynonymDefinition(DasTable table, DatabaseConnectionCore connection) throws Exception {
    Dbms dbms = connection.getDbms();
    DatabaseDialectEx dialect = DbImplUtilCore.getDatabaseDialect(dbms);
    Pair<String, DbImplUtilCore.ConcatenationProps> pair = dialect.sqlSynonymDefinition(table);
    return DbImplUtilCore.concatStringResults(connection, dbms, pair.first, 1, pair.second);
  }

  public @NotNull ObjectKind getLinkedDataSourceKind() {
    return ObjectKind.DB_LINK;
  }

  public @NotNull String tryToLoadTableDefinition(@NotNull DasTable table, @NotNull DatabaseConnectionCore connection) throws Exception {
    Dbms dbms = connection.getDbms();
    DatabaseDialectEx dialect = DbImplUtilCore.getDatabaseDialect(dbms);
    Pair<String, DbImplUtilCore.ConcatenationProps> pair = dialect.sqlTableDefinition(table);
    return DbImplUtilCore.concatStringResults(connection, dbms, pair.first, 1, pair.second);
  }

  /**
   * Returns the single row as a map keyed by the quoted aliases rows, tablespace and analyzed on.
   * The double quotes keep those keys in lower case. escapeSql prepares the schema and table names
   * for LIKE, and ESCAPE '#' makes any escaped wildcard characters match literally.
   */
  public @NotNull Map<String, Object> tryToLoadTableInfo(@NotNull DbTable element, @NotNull DatabaseConnectionCore connection) throws Exception {
    Dbms dbms = connection.getDbms();

    Map<String, Object> result = DbImplUtilCore.resultRowAsMap(connection, String.format(
      "SELECT NUM_ROWS as \"rows\",  TABLESPACE_NAME as \"tablespace\",  LAST_ANALYZED as \"analyzed on\" FROM SYS.all_tables WHERE owner LIKE '%s' ESCAPE '#' AND table_name LIKE '%s' ESCAPE '#'",
      DbImplUtilCore.escapeSql(DasUtil.getSchema(element), true, dbms),
      DbImplUtilCore.escapeSql(element.getName(), true, dbms)));

    return result;
  }

  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException {
    Dbms dbms = connection.getDbms();
    // sys_context reports the session's current schema as one row. An empty result becomes a null
    // search path instead of a schema with an empty name.
    String userResult = DbImplUtilCore.concatStringResults(connection, dbms,
                                                           "select sys_context('userenv', 'current_schema') x from dual", 1,
                                                           DbImplUtilCore.ConcatenationProps.NO_CONCAT);
    return StringUtil.isEmpty(userResult) ? null : SearchPath.of(ObjectPath.create(userResult, ObjectKind.SCHEMA));
  }
}
