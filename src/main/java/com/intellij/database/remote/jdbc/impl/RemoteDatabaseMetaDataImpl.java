/*
 * Answers the IDE side's metadata calls from a java.sql.DatabaseMetaData of this process. Each
 * call that yields rows hands the driver's result set to RemoteResultSetImpl.of and returns what
 * that makes, so the rows travel as another lent object. Calls that yield a string or a flag
 * return the driver's value as it is. Arguments pass on unchanged, so null handling and pattern
 * matching follow the driver.
 */
package com.intellij.database.remote.jdbc.impl;

import com.intellij.database.remote.jdbc.RemoteDatabaseMetaData;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import org.jetbrains.annotations.NotNull;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/** The metadata of a connection in this process. */
public final class RemoteDatabaseMetaDataImpl implements RemoteDatabaseMetaData {
  /**
   * The metadata of the connection that made this wrapper; nothing else is held, so every call
   * reaches the driver afresh.
   */
  private final DatabaseMetaData myDelegate;

  public RemoteDatabaseMetaDataImpl(@NotNull DatabaseMetaData delegate) {
    myDelegate = delegate;
  }

  @Override
  public RemoteResultSet getCatalogs() throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getCatalogs());
  }

  @Override
  public RemoteResultSet getSchemas() throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getSchemas());
  }

  @Override
  public RemoteResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
    // A null catalog or pattern narrows nothing, while an empty catalog asks for the schemas that
    // have no catalog.
    return RemoteResultSetImpl.of(myDelegate.getSchemas(catalog, schemaPattern));
  }

  @Override
  public String getCatalogTerm() throws SQLException {
    return myDelegate.getCatalogTerm();
  }

  @Override
  public RemoteResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getTables(catalog, schemaPattern, tableNamePattern, types));
  }

  @Override
  public RemoteResultSet getTableTypes() throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getTableTypes());
  }

  @Override
  public RemoteResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    // In the patterns _ matches any single character, so my_tab also matches myXtab unless the
    // underscore is escaped with getSearchStringEscape.
    return RemoteResultSetImpl.of(myDelegate.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern));
  }

  @Override
  public RemoteResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
    // Takes exact names here, not patterns; there is one row per key column, and KEY_SEQ gives
    // that column's 1-based place in the key.
    return RemoteResultSetImpl.of(myDelegate.getPrimaryKeys(catalog, schema, table));
  }

  @Override
  public RemoteResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
    // The foreign keys of this table, one row per column, ordered by the referenced table and then
    // by KEY_SEQ.
    return RemoteResultSetImpl.of(myDelegate.getImportedKeys(catalog, schema, table));
  }

  @Override
  public RemoteResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getIndexInfo(catalog, schema, table, unique, approximate));
  }

  @Override
  public RemoteResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
    // Columns that the server updates by itself whenever any value in a row changes.
    return RemoteResultSetImpl.of(myDelegate.getVersionColumns(catalog, schema, table));
  }

  @Override
  public RemoteResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getProcedures(catalog, schemaPattern, procedureNamePattern));
  }

  @Override
  public RemoteResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
    // One row for each parameter or result column of each matching procedure.
    return RemoteResultSetImpl.of(myDelegate.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern));
  }

  @Override
  public RemoteResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getFunctions(catalog, schemaPattern, functionNamePattern));
  }

  @Override
  public RemoteResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
    // Like getProcedureColumns, one row for each parameter or result column, here for functions.
    return RemoteResultSetImpl.of(myDelegate.getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern));
  }

  @Override
  public RemoteResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getUDTs(catalog, schemaPattern, typeNamePattern, types));
  }

  @Override
  public RemoteResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern));
  }

  @Override
  public RemoteResultSet getTypeInfo() throws SQLException {
    // One row for each data type the server supports, with its java.sql.Types code in DATA_TYPE.
    return RemoteResultSetImpl.of(myDelegate.getTypeInfo());
  }

  @Override
  public String getIdentifierQuoteString() throws SQLException {
    // A single space here means the server does not quote identifiers at all.
    return myDelegate.getIdentifierQuoteString();
  }

  @Override
  public String getSearchStringEscape() throws SQLException {
    return myDelegate.getSearchStringEscape();
  }

  /**
   * These six flags tell how the server stores names, first unquoted and then quoted: folded to
   * upper case, folded to lower case, or kept as written.
   */
  @Override
  public boolean storesUpperCaseIdentifiers() throws SQLException {
    return myDelegate.storesUpperCaseIdentifiers();
  }

  @Override
  public boolean storesLowerCaseIdentifiers() throws SQLException {
    return myDelegate.storesLowerCaseIdentifiers();
  }

  @Override
  public boolean supportsMixedCaseIdentifiers() throws SQLException {
    return myDelegate.supportsMixedCaseIdentifiers();
  }

  @Override
  public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
    return myDelegate.storesUpperCaseQuotedIdentifiers();
  }

  @Override
  public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
    return myDelegate.storesLowerCaseQuotedIdentifiers();
  }

  @Override
  public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
    // As with the other flags, a driver failure reaches the caller as the driver's own
    // SQLException.
    return myDelegate.supportsMixedCaseQuotedIdentifiers();
  }
}
