/*
 * Describes the Exasol dialect: its type helper, its capability flags, and the SQL it generates to
 * switch the current schema, read the current schema back, fetch view and function text, and
 * qualify names. sqlSetSearchPath and tryToLoadSearchPath work as a pair. The first emits an open
 * schema command, and the second builds a search path from the schema the session reports. The
 * definition queries embed names as quoted literals instead of bind parameters.
 */
package com.intellij.database.dialects.exasol;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.base.AbstractDatabaseDialect;
import com.intellij.database.dialects.base.TypeHelper;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExaDialect extends AbstractDatabaseDialect implements DatabaseDialect {
  protected ExaDialect() {
    super(new TypeHelper.ExaTypeHelper());
  }

  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.EXASOL;
  }

  @Override
  public @NotNull String getDisplayName() {
    return "Exasol";
  }

  @Override
  public String sqlSetSearchPath(@NotNull SearchPath path) {
    ObjectPath current = path.getCurrent();

    // Only schemas and external schemas can be opened; for any other current kind no command is
    // produced and null is returned.
    if (current.kind == ObjectKind.SCHEMA || current.kind == ObjectKind.EXTERNAL_SCHEMA) {
      String schema = getNamingService().catToScript(current.getName(), current.kind, getCodeStyle().getQuotesPriority());
      return String.format("open schema %s", schema);
    }
    else {
      return null;
    }
  }

  @Override
  public boolean supportsInsertInto() {
    return true;
  }

  @NotNull
  public DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DasObject sequence, boolean cascade) {
    // This dialect does not offer dropping sequences, so every call throws.
    throw new UnsupportedOperationException("Unsupported");
  }

  public boolean supportsEmptyTables() {
    return false;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element) {
    String name = element.getName();
    String schema = DasUtil.getSchema(element);
    // Names are inlined as string literals, so each single quote is doubled: a schema named A'B
    // appears as 'A''B' inside the query.
    return Pair.create("SELECT VIEW_TEXT FROM SYS.EXA_USER_VIEWS WHERE VIEW_SCHEMA = '" + schema.replace("'", "''") +
                       "' AND VIEW_NAME = '" + name.replace("'", "''") + "'",
                       DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  @Override
  public boolean supportsViewDefinition() {
    return true;
  }

  public boolean supportsCommonTableExpression() {
    return true;
  }

  @Override
  public boolean supportsTableDefinition() {
    return false;
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return true;
  }

  @Override
  public @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element) {
    String name = element.getName();
    String schema = DasUtil.getSchema(element);
    // This uses the same quoting as the view query, and the FUNCTION_TEXT is returned as stored,
    // with no prefix added.
    return Pair.create("SELECT FUNCTION_TEXT FROM SYS.EXA_USER_FUNCTIONS WHERE FUNCTION_SCHEMA = '" + schema.replace("'", "''") +
                       "' AND FUNCTION_NAME = '" + name.replace("'", "''") + "'",
                       DbImplUtilCore.ConcatenationProps.NO_CONCAT);
  }

  public @NotNull DdlBuilder qualifiedIdentifier(DdlBuilder builder,
                                                 @NotNull String identifier,
                                                 @Nullable DasObject object,
                                                 @NotNull DasObject qualifier) {
    DasObject schema = DasUtil.getSchemaObject(qualifier);
    // Objects with no schema fall back to their nearest parent of kind EXTERNAL_SCHEMA, so names
    // inside external schemas are qualified as well.
    DasObject schemaOrExternal = schema == null ? DasUtil.getParentOfKind(qualifier, ObjectKind.EXTERNAL_SCHEMA, false) : schema;
    return builder.qualifiedRef(object, identifier, schemaOrExternal, DasUtil.getName(schemaOrExternal), null, null, null, null);
  }

  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException {
    // Reads one value from select current_schema without concatenating rows.
    String s = DbImplUtilCore.concatStringResults(connection, connection.getDbms(), "select current_schema", 1, DbImplUtilCore.ConcatenationProps.NO_CONCAT);
    // A null or empty answer means there is no current schema and yields null; otherwise a schema
    // SALES gives the path EXA_DB then SALES, with EXA_DB at the database level.
    return StringUtil.isEmpty(s)
           ? null
           : SearchPath.of(ObjectPath.create("EXA_DB", ObjectKind.DATABASE).append(s, ObjectKind.SCHEMA));
  }
}
