package com.intellij.database.dialects.base.introspector.jdbc;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.script.CompositeText;
import com.intellij.database.script.SimpleCompositeText;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.openapi.diagnostic.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

/** Reads the sources (routine bodies, view queries) of the elements that the JDBC introspector made. */
public abstract class JdbcSourceLoader {
  /** The loaders by DBMS, as the host registers them. */
  public static final Registry EP = new Registry();

  /** Sets the sources of {@code objects} that it can read through {@code connection}: the routines' ({@link #loadRoutine}). */
  public void loadSources(@NotNull Iterable<? extends BasicModSourceAware> objects, @NotNull DatabaseConnectionCore connection) {
    // The dialect is looked up once per call, from the connection's DBMS, and shared by every
    // object.
    DatabaseDialectEx dialect = DbImplUtilCore.getDatabaseDialect(connection.getDbms());
    for (BasicModSourceAware object : objects) {
      try {
        loadRoutine(dialect, object, connection);
      }
      catch (Exception e) {
        // Any Exception, runtime ones included, is logged for that one object only, and the
        // remaining objects are still loaded.
        Logger.getInstance(getClass()).warn("source of " + object + " not read", e);
      }
    }
  }

  /** Sets the source of a routine as the dialect reads its definition; whether it did (false for another object). */
  protected boolean loadRoutine(@NotNull DatabaseDialectEx dialect, @NotNull BasicModSourceAware object,
                                @NotNull DatabaseConnectionCore connection) throws Exception {
    // False for objects that are not routines and for dialects that cannot read definitions, so an
    // override can try another kind of object.
    if (!dialect.supportsProcedureDefinition() || !(object instanceof DasRoutine routine)) return false;
    String text = dialect.tryToLoadProcedureDefinition(routine, connection);
    // An empty definition leaves the object's current source and length as they were.
    if (text.isEmpty()) return false;
    object.setSourceText(new SimpleCompositeText(text, CompositeText.Kind.ORIGINAL_TEXT));
    // The length is set together with the text, so the two agree.
    object.setSourceTextLength(text.length());
    return true;
  }

  public static final class Registry {
    private final Map<Dbms, JdbcSourceLoader> myLoaders = new HashMap<>();

    /** The loader of {@code dbms}; null when none reads its sources. */
    public @Nullable JdbcSourceLoader forDbms(@NotNull Dbms dbms) {
      return myLoaders.get(dbms);
    }

    /** Makes {@code loader} the one that reads the sources of {@code dbms}. */
    public void register(@NotNull Dbms dbms, @NotNull JdbcSourceLoader loader) {
      // There is one loader per DBMS, so a later register replaces the earlier loader.
      myLoaders.put(dbms, loader);
    }
  }
}
