package com.intellij.database.datagrid;

import com.intellij.database.dataSource.DatabaseConnectionCore;

import org.jetbrains.annotations.NotNull;

/** A piece of work that its owner sends to a data source, run when a connection is at hand. */
public final class DataRequest {
  private DataRequest() {
  }

  /** Who sends requests and takes what they give back. */
  public interface OwnerEx {
  }

  /** Where a request runs. */
  public static class Context {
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
