package com.intellij.database.dataSource;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.connection.audit.DatabaseAuditService;
import com.intellij.database.remote.jdbc.RemoteConnection;
import com.intellij.database.remote.jdbc.RemoteDatabaseMetaData;
import com.intellij.database.util.Version;
import org.jetbrains.annotations.NotNull;

import java.sql.SQLException;

/**
 * An open connection to a data source's database, as the IDE side holds it: the DBMS it was
 * opened for, the server's version, and the lent JDBC connection.
 */
public interface DatabaseConnectionCore {
  /**
   * The DBMS the connection was opened for, not one found out from the server.
   */
  @NotNull Dbms getDbms();

  /** The server's version as its driver reports it; {@link Version#ZERO} when it reports none that reads as one. */
  @NotNull Version getVersion();

  @NotNull RemoteConnection getRemoteConnection();

  /** The connection's metadata; null when the driver gives none. */
  RemoteDatabaseMetaData getRemoteMetaData() throws SQLException;

  /** Where the connection goes. */
  @NotNull DatabaseConnectionPoint getConnectionPoint();

  /** Commits the connection's transaction. */
  void commit() throws SQLException;

  /** What watches the connection's calls. */
  @NotNull DatabaseAuditService getAuditService();
}
