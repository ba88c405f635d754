/*
 * Maps rows of a table-listing result set to Table entries for one schema, reading name, type and
 * remarks and skipping rows whose name is empty.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.Dbms;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TableIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.Table> {
  private final Dbms myDbms;
  private final DatabaseMetaDataWrapper.Schema mySchema;

  public TableIt(@NotNull ResultSetWrapper rs, @NotNull Dbms dbms, @Nullable Boolean initialHasNext,
                 @NotNull DatabaseMetaDataWrapper.Schema schema) {
    super(rs, initialHasNext);
    myDbms = dbms;
    mySchema = schema;
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.Table createStorage() {
    // Every table produced is bound to the schema given at construction.
    return new DatabaseMetaDataWrapper.Table(mySchema, "");
  }

  @Override
  protected DatabaseMetaDataWrapper.Table calcValue() {
    final DatabaseMetaDataWrapper.Table res = getStorageToFill();
    try {
      String name = myRs.getString("TABLE_NAME", 3); // TABLE_NAME VARCHAR => table name
      if (StringUtil.isEmpty(name)) return skip(); // skip table with empty name
      res.name = name;
      res.type = myRs.getString("TABLE_TYPE", 4);
      // SQLite's internal automatic index objects are given type INDEX, whatever TABLE_TYPE the
      // driver reports.
      if (myDbms.isSqlite() && name.startsWith("sqlite_autoindex_")) {
        res.type = "INDEX";
      }
      res.comment = myRs.getString("REMARKS", 5);
      return res;
    }
    catch (SQLException e) {
      // A read failure goes to onError and the row is skipped rather than the exception
      // propagating.
      onError(res, e);
    }
    return skip();
  }
}
