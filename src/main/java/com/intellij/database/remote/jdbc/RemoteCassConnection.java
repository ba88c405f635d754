package com.intellij.database.remote.jdbc;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * A Cassandra connection as the database side lends it: besides the statements, what the server's schema tables
 * don't give as CQL text, which the database side reads from its driver's schema metadata.
 */
public interface RemoteCassConnection extends RemoteConnection {
  /**
   * The initial conditions of the keyspace's aggregates as CQL literals, by the aggregate's signature: its name and
   * argument types, {@code name(int, text)}; an aggregate without one is left out.
   */
  Map<String, String> getAggregateInitConditions(String keyspace) throws RemoteException;
}
