package com.intellij.database.datagrid;

import com.intellij.database.dataSource.DatabaseConnectionCore;

import com.intellij.database.util.SearchPath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A piece of work that its owner sends to a data source, run when a connection is at hand. */
public final class DataRequest {
  private DataRequest() {
  }

  /** Who sends requests and takes what they give back. */
  public interface OwnerEx {
  }

  /** Where a request runs. */
  public static class Context {
    /** Who runs the request (a console's {@code JdbcEngine}); null where none is told. */
    public final @Nullable Object producer;
    private final @Nullable String myQuery;
    private final @Nullable SearchPath mySearchPath;

    public Context() {
      this(null, null, null);
    }

    public Context(@Nullable Object producer, @Nullable String query, @Nullable SearchPath searchPath) {
      this.producer = producer;
      myQuery = query;
      mySearchPath = searchPath;
    }

    /** The statement's text. */
    public @Nullable String getQuery() {
      return myQuery;
    }

    /** The schemas the statement's names are looked up in, the current one first. */
    public @Nullable SearchPath getSearchPath() {
      return mySearchPath;
    }
  }

  /** A request that works on the connection itself. */
  public abstract static class RawRequest {
    public final OwnerEx owner;

    protected RawRequest(@NotNull OwnerEx owner) {
      this.owner = owner;
    }

    public abstract void processRaw(Context context, DatabaseConnectionCore connection) throws Exception;
  }
}
