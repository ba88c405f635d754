package com.intellij.database.dialects;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.util.Pair;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A dialect that also reads from a connection: the session's search path, and the queries that
 * give an object's definition (the query and how its rows make one text).
 */
public abstract class DatabaseDialectEx implements DatabaseDialect {
  /** The session's current database/schema path, or null where the dialect can't tell. */
  public abstract @Nullable SearchPath tryToLoadSearchPath(@NotNull DatabaseConnectionCore connection) throws SQLException;

  public abstract Pair<String, DbImplUtilCore.ConcatenationProps> sqlViewDefinition(@NotNull DasObject element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlProcedureDefinition(@NotNull DasRoutine element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlTableDefinition(@NotNull DasObject element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageDefinition(@NotNull DasObject element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlPackageBodyDefinition(@NotNull DasObject element);

  public abstract @NotNull Pair<String, DbImplUtilCore.ConcatenationProps> sqlSynonymDefinition(@NotNull DasObject element);
}
