/*
 * Describes a fallback SQL dialect for whatever Dbms the caller passes in, with little built-in
 * knowledge. Its type helper names no types. Every view, sequence and procedure DDL request fails
 * with an UnsupportedOperationException whose localized message includes the display name, and the
 * matching supports flags report false. Identifiers are qualified by schema only, any other
 * GenericDialect counts as similar, and the search path is read from the JDBC connection's current
 * catalog and schema.
 */
package com.intellij.database.dialects.generic;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.base.AbstractDatabaseDialect;
import com.intellij.database.dialects.base.TypeHelper;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.remote.jdbc.RemoteConnection;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GenericDialect extends AbstractDatabaseDialect {
  private final Dbms myDbms;

  public GenericDialect(@NotNull Dbms dbms) {
    // The type helper answers null for every combination of type code, length, precision and
    // scale.
    super(new TypeHelper() {
      @Override
      public String getTypeName(int code, int length, int precision, int scale) {
        return null;
      }
    });
    myDbms = dbms;
  }

  @Override
  @NotNull
  public Dbms getDbms() {
    return myDbms;
  }

  @Override
  public ObjectKind getSearchPathObjectKind() {
    return null;
  }

  public boolean supportsEmptyTables() {
    return false;
  }

  @Override
  @NotNull
  public String getDisplayName() {
    return "Generic SQL";
  }

  @Override
  public DdlBuilder sqlCreateView(@NotNull DdlBuilder ddl, @NotNull DasTable view, @NotNull String body) {
    // The message is built through getDisplayName, so a subclass that overrides it gets its own
    // name in the error.
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.create.view", getDisplayName()));
  }

  @NotNull
  @Override
  public DdlBuilder sqlDropView(@NotNull DdlBuilder ddl, @NotNull DasTable view, boolean cascade) {
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.drop.view", getDisplayName()));
  }

  @NotNull
  public DdlBuilder sqlDropSequence(@NotNull DdlBuilder ddl, @NotNull DasObject sequence, boolean cascade) {
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.drop.sequence", getDisplayName()));
  }


  @Override
  public boolean supportsViewDefinition() {
    // Kept false to match sqlViewDefinition below, which always throws.
    return false;
  }

  @Override
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject v) {
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.view.definition", getDisplayName()));
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return false;
  }

  @Override
  @NotNull
  public Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine r) {
    throw new UnsupportedOperationException(DatabaseBundle.message("ddl.error.procedure.definition", getDisplayName()));
  }

  @NotNull
  public DdlBuilder qualifiedIdentifier(DdlBuilder ddl, @NotNull String identifier, @Nullable DasObject context, @NotNull DasObject obj) {
    // Only the enclosing schema and its name qualify the identifier; the four trailing qualifier
    // arguments are passed as null.
    DasObject schema = DasUtil.getSchemaObject(obj);
    return ddl.qualifiedRef(context, identifier, schema, DasUtil.getName(schema), null, null, null, null);
  }

  public boolean supportsCommonTableExpression() {
    return false;
  }

  @Override
  public boolean similarTo(@NotNull DatabaseDialect other) {
    // Similarity depends only on the class, not on the Dbms, so generic dialects built for
    // different Dbms values still count as similar.
    return other instanceof GenericDialect;
  }

  @Override
  public SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) {
    RemoteConnection conn = connection.getRemoteConnection();
    String catalog = JdbcNativeUtil.computeSafe(conn::getCatalog);
    String schema = JdbcNativeUtil.computeSafe(conn::getSchema);
    // With neither value known there is nothing to build, so null is returned.
    if (schema == null && catalog == null) return null;
    // notNullize turns a null catalog into a non-null name, so a database element still heads the
    // path when only the schema is known.
    ObjectPath catalogObject = ObjectPath.create(StringUtil.notNullize(catalog), ObjectKind.DATABASE);
    // For example, catalog shop with no schema yields the one-element path shop, while schema
    // public appends a schema element, giving shop then public.
    if (schema == null) return SearchPath.of(catalogObject);
    return SearchPath.of(catalogObject.append(schema, ObjectKind.SCHEMA));
  }
}
