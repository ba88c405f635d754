package com.intellij.database.dataSource;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.connection.audit.DatabaseAuditService;
import com.intellij.database.remote.jdbc.RemoteConnection;
import com.intellij.database.remote.jdbc.RemoteDatabaseMetaData;
import com.intellij.database.remote.jdbc.impl.RemoteCassConnectionImpl;
import com.intellij.database.remote.jdbc.impl.RemoteConnectionImpl;
import com.intellij.database.remote.jdbc.impl.RemoteDatabaseMetaDataImpl;
import com.intellij.database.util.Version;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * A connection of this process, opened through the JDBC drivers on the class path. Opening gives
 * up after {@link #LOGIN_TIMEOUT_SECONDS}, so an unreachable server ends in an error, not a hang.
 */
public final class DatabaseConnectionCoreImpl implements DatabaseConnection {
  public static final int LOGIN_TIMEOUT_SECONDS = 15;

  private final Dbms myDbms;
  private final Connection myConnection;
  private final Version myVersion;
  /**
   * A new data source with default settings; it carries only the server's version.
   */
  private final LocalDataSource myDataSource = new LocalDataSource();

  private DatabaseConnectionCoreImpl(@NotNull Dbms dbms, @NotNull Connection connection, @NotNull Version version) {
    myDbms = dbms;
    myConnection = connection;
    myVersion = version;
    // The data source gets the version, so code reading it through the connection point sees the
    // server's.
    myDataSource.setVersion(version);
  }

  /** Opens {@code url} for {@code dbms}; a null user connects without credentials. */
  public static @NotNull DatabaseConnectionCoreImpl open(@NotNull Dbms dbms, @NotNull String url,
                                                          @Nullable String user, @Nullable String password) throws SQLException {
    Properties properties = new Properties();
    // Only the values given go into the properties, so the driver's own defaults apply to the
    // rest.
    if (user != null) properties.setProperty("user", user);
    if (password != null) properties.setProperty("password", password);
    // This sets the login timeout for all of DriverManager in the process, not only for this call.
    DriverManager.setLoginTimeout(LOGIN_TIMEOUT_SECONDS);
    Connection connection = DriverManager.getConnection(url, properties);
    try {
      DatabaseMetaData meta = connection.getMetaData();
      // A product version string that doesn't parse falls back to the major and minor numbers from
      // the metadata.
      Version version = Version.parse(meta.getDatabaseProductVersion());
      return new DatabaseConnectionCoreImpl(dbms, connection, version != null ? version : Version.of(meta.getDatabaseMajorVersion(), meta.getDatabaseMinorVersion()));
    }
    catch (SQLException | RuntimeException e) {
      // The connection is closed before rethrowing, so a failed metadata read doesn't leave it
      // open.
      connection.close();
      throw e;
    }
  }

  @Override
  public @NotNull Dbms getDbms() {
    return myDbms;
  }

  @Override
  public @NotNull Version getVersion() {
    return myVersion;
  }

  @Override
  public @NotNull RemoteConnection getRemoteConnection() {
    // Cassandra from 3.0 on gets a remote connection of its own; older servers get the plain one.
    if (myDbms == Dbms.CASSANDRA && myVersion.isOrGreater(3, 0)) return new RemoteCassConnectionImpl(myConnection);
    return new RemoteConnectionImpl(myConnection);
  }

  /** A connection opened here goes to a data source of its own, with default settings; it works for no project. */
  @Override
  public @NotNull DatabaseConnectionPoint getConnectionPoint() {
    // A new point on each call, all on the same data source.
    return new DatabaseConnectionPoint(myDataSource);
  }

  @Override
  public @NotNull DatabaseAuditService getAuditService() {
    // An audit service whose single method returns null for every call.
    return () -> null;
  }

  @Override
  public void commit() throws SQLException {
    // JDBC throws here when the connection is in auto-commit mode.
    myConnection.commit();
  }

  @Override
  public RemoteDatabaseMetaData getRemoteMetaData() throws SQLException {
    DatabaseMetaData meta = myConnection.getMetaData();
    // Null when the driver gives no metadata; otherwise a new wrapper on each call.
    return meta == null ? null : new RemoteDatabaseMetaDataImpl(meta);
  }

  /** The connection itself, for the layouted queries run on it. */
  public @NotNull Connection getJdbcConnection() {
    return myConnection;
  }

  @Override
  public void close() throws SQLException {
    myConnection.close();
  }
}
