/*
 * Supplies DB2-family SQL behaviour: capability flags, text generation (qualified names, BLOB
 * literals, identity clauses, set schema), and queries that fetch view and routine source from the
 * system catalogs. Catalog-based methods call guessExactDbms first, then pick QSYS2, SYSIBM or
 * SYSCAT tables for the IBM i, z/OS or other variant. The loading methods run against a live
 * connection. Table DDL takes two steps: a stored procedure returns an operation token, then a
 * query reads the generated statements stored under that token.
 */
package com.intellij.database.dialects.db2;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.Either;
import com.intellij.database.dataSource.connection.EitherKt;
import com.intellij.database.dataSource.connection.statements.CallableStatementData;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.StagedException;
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode;
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors;
import com.intellij.database.dataSource.connection.statements.StatementParameters;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DialectUtils;
import com.intellij.database.dialects.base.AbstractDatabaseDialect;
import com.intellij.database.dialects.base.TypeHelper;
import com.intellij.database.dialects.db2.model.Db2DefType;
import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbTable;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.QNameUtil;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTableTypeBase;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

import org.intellij.lang.annotations.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Db2BaseDialect extends AbstractDatabaseDialect {
  /**
   * Variant given at construction; getDbms returns it, and guessExactDbms refines it only when it
   * is the generic DB2 value.
   */
  private final Dbms myDbms;

  public Db2BaseDialect(@NotNull Dbms dbms) {
    super(new TypeHelper.DB2TypeHelper());
    myDbms = dbms;
  }

  @Override
  public boolean supportsTableInfo() {
    return true;
  }

  @Override
  public @NotNull Dbms getDbms() {
    return myDbms;
  }

  @Override
  public @NotNull String getDisplayName() {
    // Drops a leading "IBM " only when present, so "IBM X" becomes "X" and other names pass
    // through unchanged.
    return StringUtil.trimStart(myDbms.getDisplayName(), "IBM ");
  }

  @Override
  public boolean supportsViewDefinition() {
    return true;
  }

  public boolean supportsEmptyTables() {
    return false;
  }

  @Override
  public boolean supportsInsertInto() {
    return true;
  }

  public @NotNull DdlBuilder qualifiedIdentifier(DdlBuilder result,
                                                 @NotNull String identifier,
                                                 @Nullable DasObject object,
                                                 @NotNull DasObject qualifier) {
    // Schema and catalog are both resolved from the qualifier, not from the object itself.
    DasObject schema = DasUtil.getSchemaObject(qualifier);
    DasObject catalog = DasUtil.getCatalogObject(qualifier);

    // A package is added only for a routine qualifier that reports a package name; the routine's
    // parent then stands in as the package object.
    String packageName = qualifier instanceof DasRoutine ? ((DasRoutine)qualifier).getPackageName() : null;
    DasObject pkg = packageName == null ? null : qualifier.getDasParent();
    return result.qualifiedRef(object, identifier, schema, DasUtil.getName(schema), catalog, DasUtil.getName(catalog), pkg, packageName);
  }

  @Override
  public @NotNull String getBinaryLiteralString(byte @NotNull [] bytes) {
    // The hex text is passed to BLOB() so the literal is produced as a binary large object.
    return "BLOB(x'" + DialectUtils.toHexString(bytes) + "')";
  }

  public Dbms guessExactDbms(@Nullable DasObject element) {
    // A specific variant is trusted as is; only plain DB2 is resolved from the element, which may
    // be null.
    if (myDbms != Dbms.DB2) return myDbms;
    return DbImplUtilCore.getDbms(element);
  }

  @Override
  public @Nullable String sqlSetSearchPath(@NotNull SearchPath path) {
    ObjectPath p = path.getCurrent();
    // Only a schema can be made current here; any other kind yields null, so no statement is
    // produced.
    if (p.kind != ObjectKind.SCHEMA) return null;
    return String.format("set schema %s", p.getName());
  }

  public @NotNull DdlBuilder generated(@NotNull DdlBuilder result) {
    // Appends an identity clause whose values start at 1 and grow by 1.
    return result
      .space().keywords("GENERATED", "ALWAYS", "AS", "IDENTITY").plain("(")
      .keywords("START", "WITH").space().literal("1")
      .space().keywords("INCREMENT", "BY").space().literal("1").plain(")");
  }

  public @NotNull DdlBuilder sqlDropSequence(@NotNull DdlBuilder ddlBuilder, @NotNull DasObject dasObject, boolean ignored) {
    // The flag parameter is not used; false is always passed on.
    return DialectUtils.getDropSequenceSQL(ddlBuilder, dasObject, false);
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element) {
    // The variant picks the catalog: IBM i reads QSYS2.SYSVIEWS and builds the CREATE VIEW text in
    // SQL, z/OS reads SYSIBM.SYSVIEWS, and any other variant reads SYSCAT.VIEWS.
    Dbms exactDbms = guessExactDbms(element);
    @Language("UnknownLanguage") String query;
    if (exactDbms == Dbms.DB2_IS) {
      // Names match case-insensitively because both sides are upper-cased, while the schema must
      // match exactly.
      query = "SELECT 'CREATE VIEW ' || TABLE_NAME || ' AS ' || VIEW_DEFINITION FROM QSYS2.SYSVIEWS" +
              " WHERE TABLE_SCHEMA = '" + DasUtil.getSchema(element) +
              "' AND UPPER(TABLE_NAME) = '" + StringUtil.toUpperCase(element.getName()) + "'";
    }
    else if (exactDbms == Dbms.DB2_ZOS){
      query = "SELECT STATEMENT FROM SYSIBM.SYSVIEWS" +
              " WHERE CREATOR = '" + DasUtil.getSchema(element) +
              "' AND UPPER(NAME) = '" + StringUtil.toUpperCase(element.getName()) + "'";
    }
    else {
      query = "SELECT TEXT FROM SYSCAT.VIEWS" +
              " WHERE VIEWSCHEMA = '" + DasUtil.getSchema(element) +
              "' AND UPPER(VIEWNAME) = '" + StringUtil.toUpperCase(element.getName()) + "'";
    }
    return Pair.create(query, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return true;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element) {
    // Any kind other than FUNCTION is filtered as a procedure; IBM i expects the full words, while
    // the other catalogs expect the codes F and P.
    DasRoutine.Kind type = element.getRoutineKind();
    Dbms exactDbms = guessExactDbms(element);
    @Language("UnknownLanguage") String query;
    if (exactDbms == Dbms.DB2_IS) {
      query = "SELECT ROUTINE_DEFINITION FROM QSYS2.SYSROUTINES " +
              " WHERE ROUTINE_SCHEMA='" + DasUtil.getSchema(element) +
              "' AND UPPER(ROUTINE_NAME) = '" + StringUtil.toUpperCase(element.getName()) +
              "' AND ROUTINE_TYPE = '" + (type == DasRoutine.Kind.FUNCTION ? "FUNCTION" : "PROCEDURE") + "'";
    }
    else if (exactDbms == Dbms.DB2_ZOS){
      query = "SELECT TEXT FROM SYSIBM.SYSROUTINES" +
              " WHERE SCHEMA='" + DasUtil.getSchema(element) +
              "' AND UPPER(NAME) = '" + StringUtil.toUpperCase(element.getName()) +
              "' AND ROUTINETYPE = '" + (type == DasRoutine.Kind.FUNCTION ? "F" : "P") + "'";

    }
    else {
      query = "SELECT TEXT FROM SYSCAT.ROUTINES" +
              " WHERE ROUTINESCHEMA='" + DasUtil.getSchema(element) +
              "' AND UPPER(ROUTINENAME) = '" + StringUtil.toUpperCase(element.getName()) +
              "' AND ROUTINETYPE = '" + (type == DasRoutine.Kind.FUNCTION ? "F" : "P") + "'";

    }
    return Pair.create(query, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  public boolean supportsCommonTableExpression() {
    return true;
  }

  @Override
  public boolean supportsInsertDefaultIntoAutoVal() {
    return true;
  }

  public @Nullable SqlType getSqlType(@Nullable PsiElement element, @NotNull DbElement resolvedElement) {
    // Only a Db2DefType delegate yields a type, built as a row type when its subkind is ROW; every
    // other delegate gives null.
    Object delegate = resolvedElement.getDelegate();
    if (delegate instanceof Db2DefType) {
      Db2DataTypeSubKind subKind = ((Db2DefType)delegate).getSubKind();
      return SqlTableTypeBase.createObjectTypeType(resolvedElement, resolvedElement, element, subKind == Db2DataTypeSubKind.ROW);
    }
    return null;
  }

  @Override
  public boolean supportsTableDefinition() {
    return true;
  }

  @Override
  public boolean similarTo(@NotNull DatabaseDialect other) {
    // Any DB2-family dialect counts as similar, whatever its variant.
    return other instanceof Db2BaseDialect;
  }

  public @NotNull Map<String, Object> tryToLoadTableInfo(@NotNull DbTable table, @NotNull DatabaseConnectionCore connection) throws Exception {
    Dbms dbms = connection.getDbms();
    // The table name is escaped for LIKE with '#' as the escape character, so wildcard characters
    // in the name match literally; the schema is escaped as a plain string.
    @Language("UnknownLanguage") String query =
      String.format("SELECT tabname, card, collationname, create_time FROM syscat.tables WHERE owner = '%s' AND tabname LIKE '%s' ESCAPE '#'",
                    DbImplUtilCore.escapeStr(DasUtil.getSchema(table)),
                    DbImplUtilCore.escapeSql(table.getName(), true, dbms));
    // Catalog columns are renamed in the map: CARD to rows, COLLATIONNAME to collation,
    // CREATE_TIME to created.
    return DbImplUtilCore.resultRowAsMap(connection, query,
                                         "CARD", "rows",
                                         "COLLATIONNAME", "collation",
                                         "CREATE_TIME", "created");
  }

  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException {
    Dbms dbms = connection.getDbms();
    // sysibm.sysdummy1 has one row, so this returns the session's single current schema.
    @Language("UnknownLanguage") String query = "select current_schema from sysibm.sysdummy1";
    String res = DbImplUtilCore.concatStringResults(connection, dbms, query, 1, DbImplUtilCore.ConcatenationProps.LINES);
    // An empty or null result means no search path is known, so null is returned.
    return StringUtil.isEmpty(res) ? null : SearchPath.of(ObjectPath.create(res, ObjectKind.SCHEMA));
  }

  public @NotNull String tryToLoadTableDefinition(@NotNull DasTable table, @NotNull DatabaseConnectionCore connection) throws Exception {
    // The qualified table name is appended to the option string as parameter 1; parameter 2 is an
    // INTEGER output that receives the operation token.
    CallableStatementData data =
      new StatementParameters()
        .text(QNameUtil.getQualifiedName(table))
        .parameter(2, Types.INTEGER)
        .asCallData("CALL SYSPROC.DB2LK_GENERATE_DDL('-e -td ; -t ' || ?, ?)");
    // Runs as an update and retrieves output parameter 2, giving either a staged failure or the
    // token.
    Either<StagedException, Integer> result =
      SmartStatementFactoryService.getInstance().poweredBy(connection).call()
        .execute(data, StandardExecutionMode.UPDATE, StandardResultsProcessors.parameterRetriever(2));
    Dbms dbms = connection.getDbms();
    // A failed call returns a fixed message instead of throwing; otherwise the SQL_STMT rows
    // stored under the token are read without concatenation.
    String s = result.isLeft()
               ? "Failed to load table definition"
               : DbImplUtilCore.concatStringResults(connection, dbms, "SELECT SQL_STMT FROM SYSTOOLS.DB2LOOK_INFO WHERE OP_TOKEN = " + EitherKt.tryGet(result), 1,
                                                    DbImplUtilCore.ConcatenationProps.NO_CONCAT);
    // Only a trailing ';' is removed from the text, including from the failure message, which has
    // none.
    return StringUtil.trimEnd(s, ";");
  }
}
