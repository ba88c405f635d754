package com.intellij.database.layoutedQueries;

import com.intellij.database.remote.jdba.core.Layouts;
import com.intellij.database.remote.jdba.exceptions.DBException;
import com.intellij.database.remote.jdba.sql.SqlQuery;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One transaction on a connection, opened by {@link DBFacade#inTransaction}: queries run in it
 * with their parameters bound, and their results are read with the query's layout. A driver error
 * comes out as a {@link DBException}.
 */
public final class DBTransaction {
  private final @NotNull Connection myConnection;

  /**
   * Package-private, so code outside this package gets one only from DBFacade.inTransaction.
   */
  DBTransaction(@NotNull Connection connection) {
    myConnection = connection;
  }

  /** The query, ready to run in this transaction. */
  public <T> @NotNull Query<T> query(@NotNull SqlQuery<T> query) {
    return new Query<>(query);
  }

  /** Runs {@code sql} with {@code params} bound to its '?' in order, and reads the result with {@code layout}. */
  public <T> T runQuery(@NotNull String sql, @NotNull Layouts.ResultLayout<T> layout, Object @Nullable ... params) {
    // try-with-resources closes the statement on every path, including when a bind fails.
    try (PreparedStatement statement = myConnection.prepareStatement(sql)) {
      if (params != null) {
        // JDBC parameter indices start at 1, so params[0] binds the first '?'.
        for (int i = 0; i < params.length; i++) bind(statement, i + 1, params[i]);
      }
      // a statement that returns no rows (an update) gives the layout nothing to read
      if (!statement.execute()) return null;
      try (ResultSet rs = statement.getResultSet()) {
        return layout.read(rs);
      }
    }
    catch (SQLException e) {
      // The SQL goes with the error so that the failing statement can be identified.
      throw DBException.of(e, sql);
    }
  }

  /**
   * Runs {@code sql} with {@code params} bound to its '?' in order; gives its rows, each a map of its
   * values by column label (in column order), or nothing for a statement without rows.
   */
  public @NotNull List<Object> runQuery(@NotNull String sql, Object @Nullable [] params) {
    // The layout reads every row; rows is null only when the statement gave no result set.
    List<Object> rows = runQuery(sql, rs -> {
      ResultSetMetaData meta = rs.getMetaData();
      List<Object> list = new ArrayList<>();
      while (rs.next()) {
        Map<String, Object> row = new LinkedHashMap<>();
        // A LinkedHashMap keeps column order; if two columns share a label, the later column's
        // value wins.
        for (int i = 1; i <= meta.getColumnCount(); i++) row.put(meta.getColumnLabel(i), rs.getObject(i));
        list.add(row);
      }
      return list;
    }, params);
    // An empty, immutable list for a statement without rows, so callers never get null.
    return rows == null ? List.of() : rows;
  }

  private static void bind(PreparedStatement statement, int index, Object value) throws SQLException {
    // A non-null value lets the driver choose the SQL type from the Java type.
    if (value != null) {
      statement.setObject(index, value);
      return;
    }
    // drivers such as Derby's want the parameter's own type for a NULL
    int type;
    try {
      // Asks the driver for the parameter's SQL type; if the driver cannot tell, VARCHAR is used.
      type = statement.getParameterMetaData().getParameterType(index);
    }
    catch (SQLException e) {
      type = Types.VARCHAR;
    }
    statement.setNull(index, type);
  }

  /** A query bound to this transaction. */
  public final class Query<T> {
    private final @NotNull SqlQuery<T> myQuery;

    /**
     * Private and an inner class: only query() makes one, and it stays tied to this transaction.
     */
    private Query(@NotNull SqlQuery<T> query) {
      myQuery = query;
    }

    /** Runs the query once with the given parameters and gives its result. */
    public T runOnce(Object @Nullable ... params) {
      // Each call prepares the statement again; nothing is cached between runs.
      return runQuery(myQuery.getText(), myQuery.getLayout(), params);
    }
  }
}
