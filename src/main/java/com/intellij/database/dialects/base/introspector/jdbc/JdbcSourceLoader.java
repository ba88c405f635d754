package com.intellij.database.dialects.base.introspector.jdbc;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.model.basic.BasicModSourceAware;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

/** Reads the sources (routine bodies, view queries) of the elements that the JDBC introspector made. */
public abstract class JdbcSourceLoader {
  /** The loaders by DBMS, as the host registers them. */
  public static final Registry EP = new Registry();

  /** Sets the sources of {@code objects} that it can read through {@code connection}. */
  public abstract void loadSources(@NotNull Iterable<? extends BasicModSourceAware> objects, @NotNull DatabaseConnectionCore connection);

  public static final class Registry {
    private final Map<Dbms, JdbcSourceLoader> myLoaders = new HashMap<>();

    /** The loader of {@code dbms}; null when none reads its sources. */
    public @Nullable JdbcSourceLoader forDbms(@NotNull Dbms dbms) {
      return myLoaders.get(dbms);
    }

    /** Makes {@code loader} the one that reads the sources of {@code dbms}. */
    public void register(@NotNull Dbms dbms, @NotNull JdbcSourceLoader loader) {
      myLoaders.put(dbms, loader);
    }
  }
}
