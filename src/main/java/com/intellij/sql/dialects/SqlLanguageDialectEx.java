package com.intellij.sql.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A SQL dialect that knows its DBMS's built-in functions. */
public abstract class SqlLanguageDialectEx extends SqlLanguageDialect {
  protected SqlLanguageDialectEx(String id) {
    super(id);
  }

  /** The functions the DBMS has built in, as this dialect knows them. */
  public abstract @NotNull BuiltinFunctions getSupportedFunctions();

  /** The dialect's types: how it reads and writes them. */
  public abstract @NotNull SqlTypeSystemBase getTypeSystem();

  /** A dialect's built-in functions, by name. */
  public interface BuiltinFunctions {
    /** Whether a function of this name is built in. */
    boolean contains(@Nullable String name);
  }
}
