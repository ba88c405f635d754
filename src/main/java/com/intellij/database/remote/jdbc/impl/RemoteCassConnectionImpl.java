package com.intellij.database.remote.jdbc.impl;

import com.intellij.database.remote.jdbc.RemoteCassConnection;
import org.jetbrains.annotations.NotNull;

import java.rmi.RemoteException;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Cassandra JDBC connection of this process (server 3.0 and later), lent as the IDE side sees it: the aggregates'
 * initial conditions come from {@code system_schema.aggregates}, where they are CQL literals already.
 */
public final class RemoteCassConnectionImpl extends RemoteConnectionImpl implements RemoteCassConnection {
  /**
   * Bound to one keyspace. initcond already holds CQL literal text and is returned unchanged.
   */
  private static final String AGGREGATE_INIT_CONDITIONS =
    "select aggregate_name, argument_types, initcond from system_schema.aggregates where keyspace_name = ?";

  private final Connection myConnection;

  public RemoteCassConnectionImpl(@NotNull Connection delegate) {
    super(delegate);
    // Kept here as well, since the superclass field is private.
    myConnection = delegate;
  }

  @Override
  public Map<String, String> getAggregateInitConditions(String keyspace) throws RemoteException {
    Map<String, String> result = new LinkedHashMap<>();
    try (PreparedStatement statement = myConnection.prepareStatement(AGGREGATE_INIT_CONDITIONS)) {
      statement.setString(1, keyspace);
      try (ResultSet rs = statement.executeQuery()) {
        while (rs.next()) {
          String initCond = rs.getString(3);
          // Aggregates without an initial condition are left out of the map.
          if (initCond == null) continue;
          List<String> types = argumentTypes(rs.getObject(2));
          // The key for aggregate avg with types [int, text] is "avg(int, text)". Without a list
          // it is "avg(null)".
          result.put(rs.getString(1) + '(' + (types == null ? "null" : String.join(", ", types)) + ')', initCond);
        }
      }
    }
    catch (SQLException e) {
      // RemoteException is the only checked failure the interface declares.
      throw new RemoteException("Cannot read the initial conditions of the aggregates of " + keyspace, e);
    }
    return result;
  }

  /** The argument types as the signature names them: without the outer {@code frozen<…>}; null without a list. */
  private static List<String> argumentTypes(Object value) throws SQLException {
    // The list column may come as a JDBC Array or as a Java collection, and both are read.
    Object[] items = value instanceof Array ? (Object[])((Array)value).getArray()
                     : value instanceof Collection ? ((Collection<?>)value).toArray() : null;
    if (items == null) return null;
    List<String> types = new ArrayList<>();
    for (Object item : items) {
      String type = String.valueOf(item);
      // "frozen<tuple<int, text>>" becomes "tuple<int, text>". Only the outer wrapper is cut, by
      // dropping the last character.
      types.add(type.startsWith("frozen<") ? type.substring("frozen<".length(), type.length() - 1) : type);
    }
    return types;
  }
}
