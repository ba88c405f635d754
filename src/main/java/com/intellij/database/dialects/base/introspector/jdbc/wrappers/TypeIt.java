/*
 * Turns a result set of type rows into Type entries that carry only the TYPE_NAME from the first
 * column, skipping rows whose name is empty.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeIt extends ClosableIt.ResultSetClosableIt<DatabaseMetaDataWrapper.Type> {

  public TypeIt(@Nullable RemoteResultSet rs) throws SQLException {
    super(rs);
  }

  @NotNull
  @Override
  protected DatabaseMetaDataWrapper.Type createStorage() {
    return new DatabaseMetaDataWrapper.Type();
  }

  @Override
  protected DatabaseMetaDataWrapper.Type calcValue() {
    final DatabaseMetaDataWrapper.Type res = getStorageToFill();
    try {
      String name = myRs.getString("TYPE_NAME", 1);
      if (StringUtil.isEmpty(name)) return skip(); // skip type with empty name
      res.name = name;
      return res;
    }
    catch (SQLException e) {
      // An SQLException while reading is passed to onError, after which the row is skipped.
      onError(res, e);
    }
    return skip();
  }
}
