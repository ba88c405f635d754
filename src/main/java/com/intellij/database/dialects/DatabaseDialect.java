package com.intellij.database.dialects;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DdlBuilder;
import com.intellij.openapi.extensions.ExtensionPointName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the IDE asks a DBMS's dialect: how it names things, the DDL it writes and what it
 * supports. One is registered per DBMS ({@link #EP_NAME}); {@code DbImplUtilCore.getDatabaseDialect}
 * finds it.
 */
public interface DatabaseDialect {
  ExtensionPointName<DatabaseDialect> EP_NAME = ExtensionPointName.create("com.intellij.database.dialect");

  /**
   * The DBMS this dialect is registered for; use similarTo where only the SQL spoken matters.
   */
  @NotNull Dbms getDbms();

  @NotNull String getDisplayName();

  /** How the database stores names of the kind, within the context object where one is given. */
  @NotNull Casing getCasing(@NotNull ObjectKind kind, @Nullable DasObject context);

  /** Whether the other dialect speaks the same SQL. */
  boolean similarTo(@NotNull DatabaseDialect dialect);

  /** Writes {@code identifier}, a name of {@code object}, qualified as the dialect needs where it is written for {@code context}. */
  @NotNull DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String identifier, @Nullable DasObject context, @NotNull DasObject object);

  /**
   * Appends the statement that drops the routine to the builder.
   */
  @NotNull DdlBuilder sqlDropProcedure(@NotNull DdlBuilder builder, @NotNull DasRoutine procedure);

  /**
   * With cascade, objects that depend on the sequence are dropped too, where the DBMS has such an
   * option.
   */
  @NotNull DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DasObject sequence, boolean cascade);

  boolean supportsCommonTableExpression();

  /** Whether a table may have no columns. */
  boolean supportsEmptyTables();

  /**
   * Each supports…Definition flag says whether a definition of that kind can be read from the
   * database.
   */
  boolean supportsViewDefinition();

  boolean supportsProcedureDefinition();

  boolean supportsTableDefinition();

  boolean supportsPackageDefinition();
}
