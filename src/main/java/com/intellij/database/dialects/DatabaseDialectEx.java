package com.intellij.database.dialects;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.psi.DbTable;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.util.Pair;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialect that also reads from a connection: the session's search path, and the queries that
 * give an object's definition (the query and how its rows make one text).
 */
public abstract class DatabaseDialectEx implements DatabaseDialect {
  /** The session's current database/schema path, or null where the dialect can't tell. */
  public abstract @Nullable SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException;

  /**
   * Each definition query is a pair: the SQL text (first) and how the rows of its result are
   * joined into one text (second).
   */
  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlTableDefinition(@NotNull DasObject element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageDefinition(@NotNull DasObject element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageBodyDefinition(@NotNull DasObject element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlSynonymDefinition(@NotNull DasObject element);

  /** The procedure's source as the database keeps it ({@link #sqlProcedureDefinition}'s query). */
  public @NotNull String tryToLoadProcedureDefinition(@NotNull DasRoutine procedure, @NotNull DatabaseConnectionCore connection) throws Exception {
    // Runs the query on the connection and joins its string results into one text, as the props
    // say. A definition kept over several rows comes back whole.
    Pair<String, DbImplUtilCore.ConcatenationProps> query = sqlProcedureDefinition(procedure);
    return DbImplUtilCore.concatStringResults(connection, connection.getDbms(), query.first, 1, query.second);
  }

  /** The table's DDL as the database writes it ({@link #sqlTableDefinition}'s query). */
  public @NotNull String tryToLoadTableDefinition(@NotNull DasTable table, @NotNull DatabaseConnectionCore connection) throws Exception {
    // Same as for a procedure, with the table's query and props.
    Pair<String, DbImplUtilCore.ConcatenationProps> query = sqlTableDefinition(table);
    return DbImplUtilCore.concatStringResults(connection, connection.getDbms(), query.first, 1, query.second);
  }

  /** The table's statistics by name (rows, collation, created …); only where the dialect supports table info. */
  public @NotNull Map<String, Object> tryToLoadTableInfo(@NotNull DbTable table, @NotNull DatabaseConnectionCore connection) throws Exception {
    // Dialects that support table info override this. This default always throws, so callers must
    // know the dialect supports it first.
    throw new UnsupportedOperationException("Table info is not supported");
  }

  /** The names of the server's databases; only where the dialect supports loading them. */
  public @NotNull List<String> tryToLoadDatabaseList(@NotNull DatabaseConnectionCore connection) throws SQLException {
    // This default always throws; only a dialect that overrides it can list databases.
    throw new UnsupportedOperationException("Database list is not supported");
  }
}
