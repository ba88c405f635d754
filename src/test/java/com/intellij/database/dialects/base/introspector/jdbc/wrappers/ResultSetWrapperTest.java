/*
 * Checks three things about ResultSetWrapper: it reads a column by label, falls back to the given
 * position when no such label exists, and returns the caller's default for SQL NULL. The column
 * metadata comes from an in-memory SQLite table.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.remote.jdbc.impl.RemoteConnectionImpl;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ResultSetWrapperTest {
  @Test
  void readsByLabelOrElseByPositionAndGivesTheNullValueForNull() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:sqlite::memory:")) {
      c.createStatement().execute("create table t(a int, b text)");
      // getColumns rows follow the JDBC layout, where position 3 is TABLE_NAME and 4 is
      // COLUMN_NAME. The missing POSITION label therefore falls back to column 4 and reads a.
      // DATA_TYPE is 4, the JDBC code for INTEGER.
      ResultSetWrapper rs = new ResultSetWrapper(new RemoteConnectionImpl(c).getMetaData().getColumns(null, null, "t", "%"));
      rs.next();
      // SOURCE_DATA_TYPE is NULL for a column of no distinct type, and there is no column called POSITION
      assertEquals("t a 4 -7", rs.getString("TABLE_NAME", 3) + " " + rs.getString("POSITION", 4) + " "
                               + rs.getInt("DATA_TYPE", 5, 0) + " " + rs.getInt("SOURCE_DATA_TYPE", 22, -7));
      ResultSetWrapper.close(rs);
      // A wrapper over a null result set reports no rows instead of failing.
      assertFalse(new ResultSetWrapper(null).next());
    }
  }
}
