/*
 * Describes the Vertica dialect: its DBMS and display name, search-path SQL, schema-only
 * identifier qualification and sequence dropping. It reports view and procedure definitions as
 * unsupported, and those methods throw to match. tryToLoadSearchPath reads the current database
 * and schema list from the server and turns them into a search path of database-qualified schemas.
 */
package com.intellij.database.dialects.vertica;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.DialectUtils;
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
import com.intellij.util.containers.JBIterable;

import java.sql.SQLException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VertDialect extends AbstractDatabaseDialect {
  public VertDialect() {
    // Gives the base class the Vertica type helper.
    super(new TypeHelper.VertTypeHelper());
  }

  @Override
  @NotNull
  public Dbms getDbms() {
    return Dbms.VERTICA;
  }

  @Override
  public boolean supportsSearchPath() {
    return true;
  }

  @Override
  public String sqlSetSearchPath(@NotNull SearchPath path) {
    // No statement is produced unless the current search-path element is a schema.
    if (path.getCurrent().kind != ObjectKind.SCHEMA) return null;
    // Every element is added as an identifier with quoting enabled, separated by ", "; elements a
    // and b give one separator, between a and b.
    DdlBuilder ddl = new DdlBuilder().plain("set search_path = ").quoteIdentifiers(true);
    boolean first = true;
    for (ObjectPath name : path.elements) {
      if (!first) ddl.plain(", ");
      first = false;
      ddl.identifier(name.getName());
    }

    return ddl.getStatement();
  }

  @Override
  @Nullable
  public String sqlResetSearchPath() {
    // Returns the search path to the server default.
    return "set search_path to default";
  }

  @Override
  public boolean supportsEmptyTables() {
    return false;
  }

  @NotNull
  @Override
  public String getDisplayName() {
    return "Vertica";
  }

  @Override
  @NotNull
  public DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String name, @Nullable DasObject because, @NotNull DasObject qualifier) {
    // The qualifier is reduced to its schema, so references carry only the schema name and the
    // remaining qualifier parts are passed as null.
    DasObject schema = DasUtil.getSchemaObject(qualifier);
    return builder.qualifiedRef(because, name, schema, DasUtil.getName(schema), null, null, null, null);
  }

  @Override
  public boolean supportsCommonTableExpression() {
    return true;
  }

  @Override
  @NotNull
  public DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DasObject sequence, boolean cascade) {
    // The cascade flag is not used; null goes to the shared helper instead.
    return DialectUtils.getDropSequenceSQL(builder, sequence, null);
  }

  @Override
  public boolean supportsViewDefinition() {
    return false;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element) {
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.view.definition", getDisplayName()));
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return false;
  }

  @NotNull
  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element) {
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.procedure.definition", getDisplayName()));
  }

  @Nullable
  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException {
    // A single-row query; the columns are aliased a and b so they can be read from the row map by
    // key.
    Map<String, Object> row = DbImplUtilCore.resultRowAsMap(connection, "select current_database() as a, current_schemas(false) as b");
    String dbName = String.valueOf(row.get("a"));
    // current_schemas comes back as one comma-separated value and is split into schema names.
    String[] names = String.valueOf(row.get("b")).split(",");
    if (StringUtil.isEmpty(dbName) || names.length == 0) {
      return null;
    }
    // Each schema is appended under this database path; for database d and "s1,s2" the path holds
    // d.s1 and d.s2.
    ObjectPath dbPath = ObjectPath.create(dbName, ObjectKind.DATABASE);
    return SearchPath.of(JBIterable.of(names).filter(String.class).transform(name -> dbPath.append(name, ObjectKind.SCHEMA)).toList());
  }
}
