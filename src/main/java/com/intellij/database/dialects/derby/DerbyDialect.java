/*
 * Describes Derby to the shared dialect framework: its identity, its capability flags, and SQL
 * text for setting and reading the current schema, reading a view definition, qualifying
 * identifiers and writing binary literals. Type handling comes from the Derby type helper passed
 * to the base constructor. Dropping a sequence and reading a procedure definition both throw
 * UnsupportedOperationException, and supportsProcedureDefinition reports false to match.
 * tryToLoadSearchPath and tryToLoadTableInfo run their queries on a live connection, while the
 * sql* methods only build text.
 */
package com.intellij.database.dialects.derby;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.dialects.base.AbstractDatabaseDialect;
import com.intellij.database.dialects.base.TypeHelper;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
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
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DerbyDialect extends AbstractDatabaseDialect {
  public DerbyDialect() {
    super(new TypeHelper.DerbyTypeHelper());
  }

  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.DERBY;
  }

  @Override
  public @NotNull String getDisplayName() {
    return "Derby";
  }

  @Override
  public String sqlSetSearchPath(@NotNull SearchPath path) {
    ObjectPath current = path.getCurrent();
    // Only a schema can be made current, so any other kind of current path yields null and no
    // statement.
    if (current.kind != ObjectKind.SCHEMA) return null;

    // The name is rendered for the script according to the code style's quote priority, and the
    // result has the form "set schema <name>".
    String schamaName = getNamingService().catToScript(current.getName(), current.kind, getCodeStyle().getQuotesPriority());
    return String.format("set schema %s", schamaName);
  }

  @Override
  public @NotNull DdlBuilder sqlDropSequence(@NotNull DdlBuilder ddl, @NotNull DasObject sequence, boolean cascade) {
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.drop.sequence", getDisplayName()));
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element) {
    // Values are inlined as literals rather than bound, so escapeStr guards the text inside the
    // single quotes. Both sides are upper-cased, which makes matching case-insensitive. For
    // example, view myView in schema app gives UPPER(t.TABLENAME) = 'MYVIEW' and
    // UPPER(s.SCHEMANAME) = 'APP'.
    String sql = "select v.VIEWDEFINITION from sys.SYSVIEWS v, sys.SYSTABLES t, sys.SYSSCHEMAS s " +
                 "where v.TABLEID = t.TABLEID and s.SCHEMAID = t.SCHEMAID " +
                 "and UPPER(t.TABLENAME) = '" + DbImplUtilCore.escapeStr(StringUtil.toUpperCase(element.getName())) + "' " +
                 "and UPPER(s.SCHEMANAME) = '" + DbImplUtilCore.escapeStr(StringUtil.toUpperCase(DasUtil.getSchema(element))) + "'";
    return Pair.create(sql, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return false;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element) {
    throw new UnsupportedOperationException("Not supported");
  }

  @Override
  public boolean supportsCommonTableExpression() {
    return false;
  }

  @Override
  public boolean supportsTableInfo() {
    return true;
  }

  @Override
  public boolean supportsViewDefinition() {
    return true;
  }

  @Override
  public boolean supportsEmptyTables() {
    return false;
  }

  @Override
  public boolean supportsInsertInto() {
    return true;
  }

  @Override
  public @NotNull DdlBuilder qualifiedIdentifier(DdlBuilder ddl, @NotNull String identifier, @Nullable DasObject host, @NotNull DasObject qualifier) {
    // Schema and catalog are looked up from the qualifier. A package is passed only when the
    // qualifier is a routine with a package name, and the routine's parent then stands as that
    // package.
    DasObject schema = DasUtil.getSchemaObject(qualifier);
    DasObject database = DasUtil.getCatalogObject(qualifier);
    String pkgName = null;
    DasObject pkg = null;
    if (qualifier instanceof DasRoutine) {
      pkgName = ((DasRoutine)qualifier).getPackageName();
      pkg = pkgName == null ? null : qualifier.getDasParent();
    }
    return ddl.qualifiedRef(host, identifier, schema, DasUtil.getName(schema), database, DasUtil.getName(database), pkg, pkgName);
  }

  @Override
  public @NotNull String getBinaryLiteralString(byte @NotNull [] binaryData) {
    // The hex text of the bytes is wrapped in x'...' and converted with BLOB(...), so the literal
    // is typed as a blob.
    return "BLOB(x'" + DialectUtils.toHexString(binaryData) + "')";
  }

  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException {
    final Dbms dbms = connection.getDbms();
    // "values (current schema)" returns a single value, read from column 1.
    String s = DbImplUtilCore.concatStringResults(connection, dbms, "values (current schema)", 1, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
    // A null or empty result gives null instead of an empty path. Otherwise the path holds one
    // element, the current schema.
    return StringUtil.isEmpty(s) ? null : SearchPath.of(ObjectPath.create(s, ObjectKind.SCHEMA));
  }

  @Override
  public @NotNull Map<String, Object> tryToLoadTableInfo(@NotNull DbTable element, @NotNull DatabaseConnectionCore connection)
    throws Exception {
    final Dbms dbms = connection.getDbms();
    // The schema is escaped as a plain string literal. The table name goes through escapeSql and
    // is matched with LIKE under ESCAPE '#' in the query below.
    String schemaName = DbImplUtilCore.escapeStr(DasUtil.getSchema(element));
    String tableName = DbImplUtilCore.escapeSql(element.getName(), true, dbms);
    String sql = String.format("SELECT tabname, card, collationname, create_time FROM syscat.tables WHERE owner = '%s' AND tabname LIKE '%s' ESCAPE '#'",
                               schemaName, tableName);
    // The array holds pairs of result column and map key: CARD is stored as rows, COLLATIONNAME as
    // collation, and CREATE_TIME as created.
    return DbImplUtilCore.resultRowAsMap(connection, sql,
                                         new String[]{"CARD", "rows", "COLLATIONNAME", "collation", "CREATE_TIME", "created"});
  }
}
