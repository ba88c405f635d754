/*
 * Turns the rows of a JDBC user-defined-type result set into UserDefinedType objects for one
 * schema. Rows with an empty type name, or whose schema differs from this one, are skipped. A null
 * schema column is read as this schema.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper.Schema;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper.UserDefinedType;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserDefinedTypeIt extends ClosableIt.ResultSetClosableIt<UserDefinedType> {
  private final Schema mySchema;

  public UserDefinedTypeIt(@Nullable RemoteResultSet rs, @NotNull Schema schema) throws SQLException {
    super(rs);
    mySchema = schema;
  }

  @Override
  protected @NotNull UserDefinedType createStorage() {
    return new UserDefinedType(mySchema);
  }

  @Override
  protected UserDefinedType calcValue() {
    UserDefinedType res = getStorageToFill();
    try {
      String name = myRs.getString("TYPE_NAME", 3);
      if (StringUtil.isEmpty(name)) return skip();
      String schema = StringUtil.notNullize(myRs.getString("TYPE_SCHEM", 2), mySchema.schema);
      if (!Objects.equals(schema, mySchema.schema)) return skip();
      res.name = name;
      // Here REMARKS is read at position 6, unlike the attribute result set, which reads it at 11.
      res.comment = myRs.getString("REMARKS", 6);
      return res;
    }
    catch (SQLException e) {
      // The failure is reported, and skipping the row lets iteration carry on.
      onError(res, e);
      return skip();
    }
  }
}
