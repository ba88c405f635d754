/*
 * Declares the calls the IDE side may make on a connection's metadata from another process, each
 * matching the java.sql.DatabaseMetaData method with the same signature. Each answer that has rows
 * comes back as another lent result set, which is read with its own remote calls and has its own
 * close. Any call can fail with a RemoteException from the transport as well as with the driver's
 * SQLException.
 */
package com.intellij.database.remote.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.DatabaseMetaData} as the database side lends it to the IDE side. */
public interface RemoteDatabaseMetaData extends Remote {
  RemoteResultSet getCatalogs() throws RemoteException, SQLException;

  RemoteResultSet getSchemas() throws RemoteException, SQLException;

  /**
   * Pattern arguments take % for any run of characters and _ for exactly one, as in JDBC; a null
   * narrows nothing, and an empty catalog asks for the schemas that have no catalog.
   */
  RemoteResultSet getSchemas(String catalog, String schemaPattern) throws RemoteException, SQLException;

  String getCatalogTerm() throws RemoteException, SQLException;

  /**
   * A null types array asks for every table type; otherwise its entries should be names that
   * getTableTypes lists.
   */
  RemoteResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws RemoteException, SQLException;

  RemoteResultSet getTableTypes() throws RemoteException, SQLException;

  RemoteResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws RemoteException, SQLException;

  RemoteResultSet getPrimaryKeys(String catalog, String schema, String table) throws RemoteException, SQLException;

  RemoteResultSet getImportedKeys(String catalog, String schema, String table) throws RemoteException, SQLException;

  /**
   * Takes exact names, not patterns; unique true keeps only unique indexes, and approximate true
   * lets the driver answer with estimated statistics.
   */
  RemoteResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws RemoteException, SQLException;

  RemoteResultSet getVersionColumns(String catalog, String schema, String table) throws RemoteException, SQLException;

  RemoteResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws RemoteException, SQLException;

  RemoteResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws RemoteException, SQLException;

  RemoteResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws RemoteException, SQLException;

  RemoteResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws RemoteException, SQLException;

  /**
   * types holds java.sql.Types codes such as STRUCT or DISTINCT; null asks for every kind.
   */
  RemoteResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws RemoteException, SQLException;

  RemoteResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws RemoteException, SQLException;

  RemoteResultSet getTypeInfo() throws RemoteException, SQLException;

  String getIdentifierQuoteString() throws RemoteException, SQLException;

  String getSearchStringEscape() throws RemoteException, SQLException;

  boolean storesUpperCaseIdentifiers() throws RemoteException, SQLException;

  boolean storesLowerCaseIdentifiers() throws RemoteException, SQLException;

  boolean supportsMixedCaseIdentifiers() throws RemoteException, SQLException;

  boolean storesUpperCaseQuotedIdentifiers() throws RemoteException, SQLException;

  boolean storesLowerCaseQuotedIdentifiers() throws RemoteException, SQLException;

  boolean supportsMixedCaseQuotedIdentifiers() throws RemoteException, SQLException;
}
