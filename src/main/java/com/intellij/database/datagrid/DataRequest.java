package com.intellij.database.datagrid;

import com.intellij.database.dataSource.DatabaseConnectionCore;

import com.intellij.database.util.SearchPath;

import com.intellij.database.dataSource.connection.statements.CallableStatementData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A piece of work that its owner sends to a data source, run when a connection is at hand. */
public class DataRequest {
  /**
   * The constructor is private, so only nested classes such as CallRequest extend DataRequest.
   */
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

    /**
     * A context with no producer, query or search path.
     */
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

    /**
     * Declared to throw Exception, so implementations need not wrap driver errors.
     */
    public abstract void processRaw(Context context, DatabaseConnectionCore connection) throws Exception;
  }

  /** A request that runs calls, each with the out parameters to read after it, under the search path where one is given. */
  public static @NotNull CallRequest newCallRequest(@NotNull OwnerEx owner, @NotNull List<CallRequest.Statement> statements, @Nullable SearchPath path) {
    // This is the only way to make a CallRequest, as its constructor is private.
    return new CallRequest(owner, statements, path);
  }

  /** Calls of a script, run one after another. */
  public static final class CallRequest extends DataRequest {
    /**
     * CallRequest is not a RawRequest and holds its own owner.
     */
    public final OwnerEx owner;
    public final List<Statement> statements;
    public final @Nullable SearchPath searchPath;

    private CallRequest(@NotNull OwnerEx owner, @NotNull List<Statement> statements, @Nullable SearchPath searchPath) {
      this.owner = owner;
      // List.copyOf takes an unmodifiable snapshot. Later changes to the caller's list don't reach
      // the request, and a null element throws NullPointerException.
      this.statements = List.copyOf(statements);
      this.searchPath = searchPath;
    }

    /** One call: its text with a {@code ?} mark per out parameter, and those parameters. */
    public static final class Statement {
      public final String script;
      public final List<CallableStatementData.SimpleOutParameter> outParameters;

      public Statement(@NotNull String script, @NotNull List<CallableStatementData.SimpleOutParameter> outParameters) {
        this.script = script;
        // Copied for the same reason as the statements: unmodifiable, with null elements rejected.
        this.outParameters = List.copyOf(outParameters);
      }
    }
  }
}
