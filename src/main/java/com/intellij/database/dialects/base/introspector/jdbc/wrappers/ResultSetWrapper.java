package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;
import org.jetbrains.annotations.Nullable;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads a metadata result set by the column names that JDBC documents, falling back to the
 * documented position for drivers that name a column otherwise. A null result set has no rows.
 */
public class ResultSetWrapper {
  private final @Nullable RemoteResultSet myRs;
  // labels the driver did not know: read by position from then on
  private final Set<String> myUnknownLabels = new HashSet<>();

  public ResultSetWrapper(@Nullable RemoteResultSet rs) {
    myRs = rs;
  }

  public boolean next() throws SQLException {
    return myRs != null && JdbcNativeUtil.computeRemote(myRs::next);
  }

  public @Nullable String getString(String label, int index) throws SQLException {
    RemoteResultSet rs = rs();
    // Once a label fails it is never tried again on this wrapper. Any SQLException marks it, and
    // the read then goes by position.
    if (!myUnknownLabels.contains(label)) {
      try {
        return JdbcNativeUtil.computeRemote(() -> rs.getString(label));
      }
      catch (SQLException e) {
        myUnknownLabels.add(label);
      }
    }
    return JdbcNativeUtil.computeRemote(() -> rs.getString(index));
  }

  /** The column's value, or {@code nullValue} when it is NULL. */
  public int getInt(String label, int index, int nullValue) throws SQLException {
    RemoteResultSet rs = rs();
    // The placeholder is never returned. The read flag, not the value, tells whether the label
    // worked, since -1 may be a real value.
    int value = -1;
    boolean read = false;
    if (!myUnknownLabels.contains(label)) {
      try {
        value = JdbcNativeUtil.computeRemote(() -> rs.getInt(label));
        read = true;
      }
      catch (SQLException e) {
        myUnknownLabels.add(label);
      }
    }
    if (!read) value = JdbcNativeUtil.computeRemote(() -> rs.getInt(index));
    // wasNull refers to the last read, so it has to follow the getInt directly on either path.
    // JDBC's getInt gives 0 for NULL.
    return JdbcNativeUtil.computeRemote(rs::wasNull) ? nullValue : value;
  }

  public short getShort(String label, int index) throws SQLException {
    RemoteResultSet rs = rs();
    if (!myUnknownLabels.contains(label)) {
      try {
        return JdbcNativeUtil.computeRemote(() -> rs.getShort(label));
      }
      catch (SQLException e) {
        myUnknownLabels.add(label);
      }
    }
    return JdbcNativeUtil.computeRemote(() -> rs.getShort(index));
  }

  public boolean getBoolean(String label, int index) throws SQLException {
    RemoteResultSet rs = rs();
    if (!myUnknownLabels.contains(label)) {
      try {
        return JdbcNativeUtil.computeRemote(() -> rs.getBoolean(label));
      }
      catch (SQLException e) {
        myUnknownLabels.add(label);
      }
    }
    return JdbcNativeUtil.computeRemote(() -> rs.getBoolean(index));
  }

  private RemoteResultSet rs() throws SQLException {
    // Getters on a wrapper without a result set fail here; only next answers false without
    // throwing.
    if (myRs == null) throw new SQLException("No result set");
    return myRs;
  }

  /** Closes the wrapper's result set, if there is one; a failure to close is dropped. */
  public static void close(@Nullable ResultSetWrapper wrapper) {
    if (wrapper == null || wrapper.myRs == null) return;
    JdbcNativeUtil.performSafe(wrapper.myRs::close);
  }
}
