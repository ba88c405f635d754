/*
 * Wraps a remote JDBC metadata object and serves catalogs, schemas, tables, columns, keys,
 * indexes, routines, arguments and types as closable, lazily evaluated iterators. The static
 * create factory picks a subclass by DBMS family. Each subclass replaces schema or catalog listing
 * with native SQL, or adds filters and extra results. Most listings go through computeMetaDataOr,
 * which passes the iterator through setUp to attach the audit logger and error sink, and turns
 * driver failures judged "unimplemented" into a fallback. The quote string and search-string
 * escape are fetched once and cached, and the error sink set by withErrorSink receives every
 * problem that is reported instead of thrown.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.Dbms;
import com.intellij.database.HSet;
import com.intellij.database.dataSource.DataSourceInfo;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.JdbcIntrospectorNoEscapingOptionProvider;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.connection.audit.DatabaseGlobalAuditService;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasIndex;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.remote.jdbc.RemoteDatabaseMetaData;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.RemoteStatement;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DbUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.Function;
import com.intellij.util.PairConsumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base wrapper, also used directly for any DBMS that create does not map to a subclass; subclasses
 * override catalogs, schemas, tables, routines or routineArgumentsInner and call back into these
 * methods.
 */
public class DatabaseMetaDataWrapper {
  private static final Logger LOG = Logger.getInstance(DatabaseMetaDataWrapper.class);

  /**
   * DBMSs for which getPatternEscape never asks the driver for an escape string and uses an empty
   * one, so schema and name patterns are sent unescaped.
   */
  private static final @NotNull HSet BROKEN_ESCAPING = Dbms.asSet(Dbms.MONET, Dbms.ATHENA);

  /**
   * Source of the DBMS kind, the remote connection for native queries and setCatalog calls, and
   * the data source options.
   */
  private final DatabaseConnectionCore myConnection;
  /**
   * Either the driver's metadata or the tracing proxy around it, fixed at construction; every
   * metadata query in this class goes through it.
   */
  private final RemoteDatabaseMetaData myMetaData;

  /**
   * Per-connection audit logger; its FINE level decides tracing at construction, and setUp hands
   * it to each result-set iterator.
   */
  private final java.util.logging.Logger myDbLogger;

  /**
   * Lazily filled by getQuote; null means it has not been fetched yet, or the driver returned
   * null.
   */
  private String myQuote;
  /**
   * Lazily filled by getPatternEscape; an empty string means names are passed to pattern arguments
   * without escaping.
   */
  private String myPatternEscape;

  /**
   * Receives errors that are reported rather than thrown, together with an optional title; setUp
   * copies it into every result-set iterator.
   */
  private PairConsumer<String, Throwable> myErrorSink;

  /**
   * Returns this so a sink can be attached right after create in one expression.
   */
  public @NotNull DatabaseMetaDataWrapper withErrorSink(PairConsumer<String, Throwable> errorSink) {
    myErrorSink = errorSink;
    return this;
  }

  public @Nullable PairConsumer<String, Throwable> getErrorSink() {
    return myErrorSink;
  }

  /**
   * Forwards straight to the sink, so a sink must be attached before any failing call reaches
   * here; most callers in this class pass a null title.
   */
  public void onError(String title, Throwable e) {
    myErrorSink.consume(title, e);
  }


  public DatabaseConnectionCore getConnection() {
    return myConnection;
  }

  public @NotNull Dbms getDbms() {
    return myConnection.getDbms();
  }

  /**
   * The checks run in a fixed order (Microsoft, Sybase, Postgres, Oracle), so a DBMS matching more
   * than one predicate gets the first matching subclass; all others get the base class.
   */
  public static @NotNull DatabaseMetaDataWrapper create(@NotNull DatabaseConnectionCore connection, @NotNull RemoteDatabaseMetaData metaData) {
    Dbms dbms = connection.getDbms();
    if (dbms.isMicrosoft()) {
      return new MsMetadataWrapper(connection, metaData);
    } else if (dbms.isSybase()) {
      return new AseMetadataWrapper(connection, metaData);
    } else if (dbms.isPostgres()) {
      return new PgMetadataWrapper(connection, metaData);
    } else if (dbms.isOracle()) {
      return new OraMetadataWrapper(connection, metaData);
    } else {
      return new DatabaseMetaDataWrapper(connection, metaData);
    }
  }

  protected DatabaseMetaDataWrapper(@NotNull DatabaseConnectionCore connection, @NotNull RemoteDatabaseMetaData data) {
    myConnection = connection;
    myDbLogger = DatabaseGlobalAuditService.logger(connection.getAuditService().getProject(), connection);
    // Tracing is decided once: raising the logger to FINE after construction does not wrap an
    // existing wrapper.
    myMetaData = myDbLogger.isLoggable(Level.FINE) ? tracingProxy(data) : data;
  }

  /**
   * Proxy logging each call as its method name plus deep-printed arguments, then the result unless
   * it is a Remote object such as a result set, whose printed form would not show its content.
   */
  private RemoteDatabaseMetaData tracingProxy(RemoteDatabaseMetaData data) {
    return (RemoteDatabaseMetaData)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{RemoteDatabaseMetaData.class},
                                                          new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
          // Arrays.deepToString handles the array-typed arguments of getTables and similar calls,
          // and prints "null" for calls without arguments.
          myDbLogger.fine(method.getName() + "(" + Arrays.deepToString(args) + ")");
          try {
            Object res = method.invoke(data, args);
            if (!(res instanceof Remote)) myDbLogger.fine("result: " + res);
            return res;
          }
          catch (InvocationTargetException e) {
            myDbLogger.log(Level.FINE, null, e);
            // Unwraps the reflective wrapper so callers see the driver's own SQLException or
            // runtime exception, which their catch blocks and isUnimplemented depend on.
            throw e.getCause();
          }
        }
      });
  }

  /**
   * Returns the same iterator, so callers can wrap a construction expression and keep its concrete
   * type.
   */
  protected <U, T extends ClosableIt.ResultSetDelegateIt<U>> T setUp(T it) {
    it.withDbLogger(myDbLogger);
    it.withErrorSink(getErrorSink());
    return it;
  }

  /**
   * Driver catalog names pass through a mapping that turns null into an empty string.
   */
  public @NotNull ClosableIt<String> databases() throws SQLException {
    ClosableIt<String> res = catalogs();
    res.map(item -> StringUtil.notNullize(item));

    return res;
  }

  /**
   * Standard getCatalogs listing. If the call fails with an SQLException or runtime exception, a
   * single-item iterator holding the connection's current catalog is returned instead, and that
   * item may be null.
   */
  protected ClosableIt<String> catalogs() throws SQLException {
    try {
      RemoteResultSet rs = JdbcNativeUtil.computeRemote(() -> getMetaData().getCatalogs());
      return setUp(new ClosableIt.ResultSetDelegateIt<String>(rs, null) {
        @Override
        protected String calcValue() throws SQLException {
          return myRs.getString("TABLE_CAT", 1);
        }
      });
    }
    catch (SQLException | RuntimeException e) {
      // fall back to the connection's current catalog
      String catalog = JdbcNativeUtil.computeRemote(() -> getConnection().getRemoteConnection().getCatalog());
      return ClosableIt.from(JBIterable.of(catalog).iterator());
    }
  }

  /**
   * Saves the session's current catalog before listing, because the setCatalog strategy in
   * jdbcSchemasInCatalog2 switches the session catalog per item. The catalog is restored when the
   * iterator is closed, not when it is exhausted.
   */
  public @NotNull ClosableIt<Schema> schemas(@NotNull JBIterable<String> databases) throws SQLException {
    final String current = JdbcNativeUtil.computeRemote(() -> myConnection.getRemoteConnection().getCatalog());
    // Pass-through delegate that only exists to attach the restoring close; items are returned
    // unchanged.
    return new ClosableIt.DelegateIt<Schema, Schema>(schemas(databases, current)) {
      @Override
      public void close() {
        try {
          super.close();
        } finally {
          // The restore sits in finally so it still runs when closing the inner iterator throws;
          // with no current catalog there is nothing to restore.
          if (current != null) {
            JdbcNativeUtil.performSafe(() -> myConnection.getRemoteConnection().setCatalog(current));
          }
        }
      }

      @Override
      protected Schema calcValue(Schema cur) {
        return cur;
      }
    };
  }

  /**
   * Tries strategies in order and keeps the first one that yields at least one schema:
   * getSchemas(catalog, "%") per catalog, setCatalog then getSchemas() per catalog, then one
   * global getSchemas() matched to the catalogs, and finally an empty-named schema per catalog.
   * Example: catalogs empty and current "db1" means every strategy works on ["db1"].
   */
  protected ClosableIt<Schema> schemas(@NotNull JBIterable<String> catalogs, @Nullable String current) {
    // An empty request means "the current catalog only", so a single possibly null entry is used.
    if (catalogs.isEmpty()) catalogs = JBIterable.from(Collections.singletonList(current));
    // The guard closes a strategy's iterator when the block exits unless release hands it to the
    // caller, which happens only when it has a first item, so empty attempts are always closed.
    // UnsupportedOperationException and AbstractMethodError from drivers without the two-argument
    // getSchemas fall through to the next strategy.
    try (ClosableIt.AutoCloseableGuard<ClosableIt<Schema>> ignore = ClosableIt.AutoCloseableGuard.guarded(eachCatalogs(catalogs, (item) -> jdbcSchemasInCatalog1(item)))) {
      if (ignore.get().hasNext()) return ignore.release();
    }
    catch (UnsupportedOperationException | AbstractMethodError ignore) { }

    // Runs only when a current catalog is known, because this strategy changes the session catalog
    // and the public schemas restores only a non-null one.
    if (current != null) {
      try (ClosableIt.AutoCloseableGuard<ClosableIt<Schema>> ignore = ClosableIt.AutoCloseableGuard.guarded(eachCatalogs(catalogs, (item) -> jdbcSchemasInCatalog2(item)))) {
        if (ignore.get().hasNext()) return ignore.release();
      }
    }


    try (ClosableIt.AutoCloseableGuard<ClosableIt<Schema>> ignore = ClosableIt.AutoCloseableGuard.guarded(jdbcSchemas3(catalogs, current))) {
      if (ignore.get().hasNext()) return ignore.release();
    }

    Iterable<String> cats = catalogs;
    if (catalogs.isEmpty()) {
      cats = Collections.singleton(null);
    }
    // Last resort with no schema names: catalogs ["a", "b"] give Schema("", "a") and Schema("",
    // "b").
    return ClosableIt.from(cats.iterator()).map(item -> new Schema("", item));
  }

  /**
   * One global getSchemas() call. Rows that report a catalog are returned as they are. A row with
   * no catalog is copied once per requested catalog, or given the current catalog when none were
   * requested. Example: catalogs [a, b] and a row (S, null) yield (S, a) then (S, b). SQL errors
   * go to the sink and give an empty iterator.
   */
  private ClosableIt<Schema> jdbcSchemas3(JBIterable<String> catalogs, @Nullable String current) {
    try {
      RemoteResultSet rs = JdbcNativeUtil.computeRemote(() -> getMetaData().getSchemas());
      return setUp(new ClosableIt.ResultSetDelegateIt<Schema>(rs, null) {
        // Catalog iterator and schema of the row being copied across catalogs; both are set only
        // while a null-catalog row is being expanded.
        private Iterator<String> myCats = null;
        private Schema myCur = null;

        @Override
        protected Schema calcValue() throws SQLException {
          String schema = myRs.getString("TABLE_SCHEM", 1);
          String catalog = myRs.getString("TABLE_CATALOG", 2);
          return new Schema(DbUtil.intern(schema), catalog == null ? null : DbUtil.intern(catalog));
        }

        @Override
        protected Schema nextImpl() {
          // While a copy sequence is in progress, the next catalog copy is emitted before another
          // row is read.
          if (myCats != null && myCats.hasNext() && myCur != null) return new Schema(myCur.schema, myCats.next());
          Schema schema = super.nextImpl();
          if (schema == null) return null;
          if (schema.database == null && !catalogs.isEmpty()) {
            myCur = schema;
            myCats = catalogs.iterator();
            // The null-catalog row itself is not emitted; it is skipped, and the branch above
            // produces one copy per catalog on the following calls.
            return skip();
          }
          else if (schema.database == null) {
            // Without requested catalogs, a row lacking a catalog is attributed to the session's
            // current catalog, which may itself be null.
            schema.database = current;
          }
          return schema;
        }
      });
    }
    catch (SQLException e) {
      onError(null, e);
      return ClosableIt.empty();
    }
  }


  /**
   * Concatenates per-catalog iterators lazily: action runs for a catalog only when the previous
   * catalog's results are used up. The shared iterator makes each catalog consumed exactly once,
   * and the factory returns null when none remain. No catalogs gives an empty iterator without
   * calling action.
   */
  private static ClosableIt<Schema> eachCatalogs(final Iterable<String> catalogs, final Function<String, ? extends ClosableIt<Schema>> action) {
    Iterator<String> cats = catalogs.iterator();
    if (!cats.hasNext()) {
      return ClosableIt.empty();
    }
    return ClosableIt.lazyAppend(ClosableIt.<Schema>empty(), () -> cats.hasNext() ? action.fun(cats.next()) : null);
  }

  /**
   * Switches the session to the catalog with setCatalog and lists getSchemas() there. Rows
   * reporting another catalog are dropped, and rows without one are credited to the requested
   * catalog. A null catalog or a failing setCatalog gives an empty iterator without reporting. The
   * session catalog is left switched for the caller to restore.
   */
  private ClosableIt<Schema> jdbcSchemasInCatalog2(@Nullable final String catalog) {
    if (catalog == null) return ClosableIt.empty();

    // Transact-SQL dialects get the bare name; others get it wrapped in the identifier quote, e.g.
    // quote " and catalog sales give "sales".
    String q = getDbms().isTransactSql() ? null : getQuote();
    String dbName = q == null ? catalog : q + catalog + q;
    try {
      getConnection().getRemoteConnection().setCatalog(dbName);
    }
    catch (Exception ignore) {
      return ClosableIt.empty();
    }

    try {
      return setUp(new ClosableIt.ResultSetDelegateIt<Schema>(getMetaData().getSchemas(), null) {
        @Override
        protected Schema calcValue() throws SQLException {
          String schema = myRs.getString("TABLE_SCHEM", 1);
          String cat = myRs.getString("TABLE_CATALOG", 2);
          if (cat != null && !cat.equals(catalog)) return skip();
          return new Schema(DbUtil.intern(schema), catalog);
        }
      });
    }
    catch (Exception ex) {
      onError(null, ex);
      return ClosableIt.empty();
    }
  }

  /**
   * Uses getSchemas(catalog, "%") and credits every row to the requested catalog. The guard closes
   * the result set if building the iterator throws, and is released once the iterator owns it; a
   * null result set gives an empty iterator.
   */
  private ClosableIt<Schema> jdbcSchemasInCatalog1(@Nullable final String catalog) {
    RemoteResultSet rs = getSchemas(catalog, this);
    if (rs == null) {
      return ClosableIt.empty();
    }

    try (ClosableIt.AutoCloseableGuard<?> g = ClosableIt.AutoCloseableGuard.guarded(rs::close)) {
      ClosableIt<Schema> res = setUp(new ClosableIt.ResultSetDelegateIt<Schema>(rs, null) {
        @Override
        protected Schema calcValue() throws SQLException {
          return new Schema(DbUtil.intern(myRs.getString("TABLE_SCHEM", 1)), catalog);
        }
      });
      g.release();
      return res;
    }
    catch (SQLException e) {
      LOG.warn(e);
      return ClosableIt.empty();
    }
  }

  /**
   * First passes the catalog as given, then retries once with it wrapped in the identifier quote
   * (e.g. My Db becomes "My Db"). Returns null when both attempts fail, which the caller treats as
   * no schemas.
   */
  private static RemoteResultSet getSchemas(@Nullable String catalog, DatabaseMetaDataWrapper meta) {
    try {
      return JdbcNativeUtil.computeRemote(() -> meta.getMetaData().getSchemas(catalog, "%"));
    }
    catch (SQLException e) {
      try {
        String q = meta.getQuote();
        return JdbcNativeUtil.computeRemote(() -> meta.getMetaData().getSchemas(q + catalog + q, "%"));
      }
      catch (SQLException ex) {
        return null;
      }
    }
  }

  /**
   * Drops rows whose type contains TEMPORARY in any letter case (e.g. GLOBAL TEMPORARY); rows with
   * a null type are kept. Subclasses filter further on top of this.
   */
  public @NotNull ClosableIt<? extends Table> tables(@NotNull Schema schema, @Nullable String name, String @Nullable [] types) throws SQLException {
    ClosableIt<? extends Table> tableIt = tablesInner(schema, name, types);
    tableIt.filter(item -> item.type == null || !StringUtil.containsIgnoreCase(item.type, "TEMPORARY"));
    return tableIt;
  }

  /**
   * An empty catalog term is taken to mean the driver has no catalog level, so the package name
   * goes in the catalog argument; otherwise the schema's database is used, with null turned into
   * an empty string. Procedures are queried at once and their errors propagate, while functions
   * are appended lazily and their SQL errors only reach the sink.
   */
  public @NotNull ClosableIt<Routine> routines(@NotNull Schema schema,
                                               @Nullable String pkg,
                                               @Nullable String name) throws SQLException {
    boolean noCatalog = StringUtil.isEmpty(JdbcNativeUtil.computeRemote(myMetaData::getCatalogTerm));
    String requestCatalog = noCatalog ? pkg : StringUtil.notNullize(schema.database);
    return append(
      (ClosableIt<Routine>)getProceduresInner(requestCatalog, schema, name, noCatalog),
      () -> getFunctionsInner(requestCatalog, schema, name, noCatalog)
    );
  }

  private @NotNull ClosableIt<Routine> getProceduresInner(@Nullable String requestCatalog,
                                                          @NotNull Schema schema,
                                                          @Nullable String name,
                                                          boolean noCatalog) throws SQLException {
    // Procedures are filtered by escaped schema and name patterns; an unimplemented getProcedures
    // yields an empty iterator.
    return computeMetaDataOr(() -> {
      RemoteResultSet rs = myMetaData.getProcedures(requestCatalog, escapePattern(schema.schema), escapePattern(name));
      return new RoutineIt(rs, getDbms(), schema, noCatalog, true);
    }, ClosableIt::<Routine>empty);
  }

  /**
   * Returns null instead of an empty iterator when getFunctions is unimplemented.
   */
  private @Nullable ClosableIt<Routine> getFunctionsInner(@Nullable String requestCatalog,
                                                          @NotNull Schema schema,
                                                          @Nullable String name,
                                                          boolean noCatalog) throws SQLException {
    return computeMetaDataOr(() -> {
      String pattern = getDbms() == Dbms.HIVE ? "" : escapePattern(schema.schema);  // Hive gets an empty schema pattern
      // A null name becomes "%" so every function in the schema matches.
      RemoteResultSet rs = myMetaData.getFunctions(requestCatalog, pattern, StringUtil.notNullize(escapePattern(name), "%"));
      return new RoutineIt(rs, getDbms(), schema, noCatalog, false);
    }, null);
  }

  /**
   * Chains each non-null factory behind the previous result with lazyAppend, so a factory runs
   * only after everything before it is exhausted. An SQLException in a factory is reported to the
   * sink and that part contributes nothing.
   */
  protected <T> ClosableIt<T> append(ClosableIt<T> head, ThrowableComputable<ClosableIt<T>, SQLException>... tail) {
    ClosableIt<T> res = head;
    for (ThrowableComputable<ClosableIt<T>, SQLException> fac : tail) {
      if (fac != null) {
        res = ClosableIt.lazyAppend(res, handleExceptions(fac));
      }
    }
    return res;
  }

  /**
   * Adapts a throwing computation to a Factory: SQL errors go to the sink with no title and
   * produce null.
   */
  private <T> Factory<T> handleExceptions(final ThrowableComputable<T, SQLException> fac) {
    return () -> {
      try {
        return fac.compute();
      }
      catch (SQLException e) {
        onError(null, e);
        return null;
      }
    };
  }

  /**
   * getPrimaryKeys takes plain names, not patterns, so the table's schema and name are passed
   * unescaped; unimplemented support yields an empty grouping.
   */
  public @NotNull ClosableIt.GroupingIt<TableKey, TableKeyColumn> tableKeys(@NotNull final Table table) throws SQLException {
    return new TableKeyColumnIt.Grouping(
      computeMetaDataOr(() -> {
        RemoteResultSet rs = myMetaData.getPrimaryKeys(table.schema.database, table.schema.schema, table.name);
        return new TableKeyColumnIt(rs, table);
      }, ClosableIt::<TableKeyColumn>empty)
    );
  }

  /**
   * Runs the computation remotely and passes a non-null iterator through setUp. An SQLException is
   * rethrown unless isUnimplemented accepts it, and AbstractMethodError from a driver lacking the
   * method is swallowed. In these fallback cases, and when the computation itself returns null,
   * the result is elseVal's value, or null without elseVal; the contract says a non-null elseVal
   * gives a non-null result.
   */
  @Contract("_,!null->!null")
  private <T, E extends Exception> ClosableIt<T> computeMetaDataOr(@NotNull ThrowableComputable<? extends ClosableIt.ResultSetDelegateIt<T>, E> comp, @Nullable Computable<? extends ClosableIt<T>> elseVal)
    throws SQLException {
    ClosableIt.ResultSetDelegateIt<T> it;
    try {
      it = JdbcNativeUtil.computeRemote(comp);
      if (it != null) return setUp(it);
    }
    catch (SQLException e) {
      if (!isUnimplemented(e)) throw e;
    }
    catch (AbstractMethodError ignored) { }
    return elseVal == null ? null : elseVal.compute();
  }

  public @NotNull ClosableIt.GroupingIt<Table, TableColumn> tableColumns(@NotNull Schema schema,
                                                                         @Nullable String tableName,
                                                                         @Nullable final Iterable<String> expectedTables) throws SQLException {
    return new TableColumnIt.Grouping(getTableColumnsInner(schema, tableName, expectedTables));
  }

  /**
   * With no table name but a list of expected tables, one schema-wide column request is tried
   * first (skipped for GITBASE, and failures only logged). If it yields nothing, columns are
   * fetched table by table in list order. With a table name, or without a list, a single direct
   * request is made; asserts require no list when a table name is given.
   */
  protected @NotNull ClosableIt<TableColumn> getTableColumnsInner(@NotNull Schema schema,
                                                                  @Nullable String tableName,
                                                                  @Nullable final Iterable<String> expectedTables) throws SQLException {
    if (tableName == null && expectedTables != null) {
      final ClosableIt<TableColumn> it;
      ClosableIt<TableColumn> i = null;
      if (getDbms() != Dbms.GITBASE) {
        try {
          i = getTableColumnsInner2(schema, null);
        }
        catch (Exception e) {
          i = null;
          LOG.debug(e);
        }
      }
      it = i;
      // Shared across generator calls, so each expected table is queried once and the walk resumes
      // where it stopped.
      final Iterator<String> myTableIt = expectedTables.iterator();
      // if the bulk request gave nothing, query the expected tables one by one
      return ClosableIt.lazyAppendIfEmpty(it != null ? it : ClosableIt.<TableColumn>empty(), () -> {
        // Each generator call returns the next table's column iterator, or null once the list is
        // exhausted. A table whose request throws is reported and the loop moves on to the next
        // table.
        return ClosableIt.generate(() -> {
          Application app = ApplicationManager.getApplication();
          while (myTableIt.hasNext()) {
            final String table = myTableIt.next();
            try {
              return getTableColumnsInner2(schema, table);
            }
            catch (Exception e) {
              // "no such table" failures are silent only in unit-test mode or without an
              // application; every other failure is reported with the table name in the title.
              boolean ignore = app == null || app.isUnitTestMode();
              ignore = ignore && (e.getMessage() != null && e.getMessage().contains("no such table"));
              if (!ignore) {
                onError("failed to retrieve columns for " + table, e);
              }
            }
          }
          return null;
        });
      });
    } else {
      assert expectedTables == null;
      return getTableColumnsInner2(schema, tableName);
    }
  }

  /**
   * Null database becomes an empty string, a null table name becomes "%", and every column matches
   * "%". Example: table my_tab with escape \ is sent as my\_tab, so the underscore is not a
   * wildcard.
   */
  private @NotNull ClosableIt<TableColumn> getTableColumnsInner2(@NotNull Schema schema, @Nullable String tableName) throws SQLException {
    return computeMetaDataOr(()-> {
      RemoteResultSet rs = myMetaData
        .getColumns(StringUtil.notNullize(schema.database), escapePattern(schema.schema), StringUtil.notNullize(escapePattern(tableName), "%"), "%");
      return new TableColumnIt(rs, getDbms(), schema);
    }, ClosableIt::<TableColumn>empty);
  }

  public @NotNull ClosableIt.GroupingIt<Routine, RoutineArgument> routineArguments(@NotNull Schema schema, @Nullable String routineName, @NotNull Function<Routine, DasRoutine.Kind> kindProvider) throws SQLException {
    return new RoutineArgumentIt.Grouping(routineArgumentsInner(schema, routineName, kindProvider));
  }

  /**
   * Same catalog rule as routines except that, without a catalog level, the schema's database is
   * passed as is (possibly null) rather than a package. Procedure arguments are computed first and
   * function arguments appended lazily.
   */
  public @NotNull ClosableIt<RoutineArgument> routineArgumentsInner(@NotNull Schema schema, @Nullable String routineName, @NotNull Function<Routine, DasRoutine.Kind> kindProvider) throws SQLException {
    boolean noCatalog = StringUtil.isEmpty(JdbcNativeUtil.computeRemote(() -> myMetaData.getCatalogTerm()));
    String requestCatalog = noCatalog ? schema.database : StringUtil.notNullize(schema.database);
    return append(
      (ClosableIt<RoutineArgument>)getProcedureArgumentsInner(requestCatalog, schema, routineName, kindProvider, noCatalog),
      () -> getFunctionArgumentsInner(requestCatalog, schema, routineName, kindProvider, noCatalog)
    );
  }

  /**
   * A copy of the schema carrying requestCatalog as its database feeds the query, while the
   * iterator keeps the caller's schema. A null result set makes computeMetaDataOr return the empty
   * fallback.
   */
  private @NotNull ClosableIt<RoutineArgument> getProcedureArgumentsInner(String requestCatalog, @NotNull Schema schema, @Nullable String routineName, @NotNull Function<Routine, DasRoutine.Kind> kindProvider, boolean noCatalog) throws SQLException {
    return computeMetaDataOr(() -> {
      RemoteResultSet wrapper = getRoutineArgumentsWrapper(new Schema(schema.schema, requestCatalog), routineName);
      return wrapper == null ? null : new RoutineArgumentIt(wrapper, getDbms(), schema, noCatalog, kindProvider, true);
    }, ClosableIt::<RoutineArgument>empty);
  }

  private @Nullable ClosableIt<RoutineArgument> getFunctionArgumentsInner(String requestCatalog, @NotNull Schema schema, @Nullable String functionName, @NotNull Function<Routine, DasRoutine.Kind> kindProvider, boolean noCatalog) throws SQLException {
    // Null column pattern asks the driver for all argument rows of the matching functions;
    // unimplemented support yields null, which append skips.
    return computeMetaDataOr(() -> {
      RemoteResultSet rs = myMetaData.getFunctionColumns(requestCatalog, escapePattern(schema.schema), escapePattern(functionName), null);
      return new RoutineArgumentIt(rs, getDbms(), schema, noCatalog, kindProvider, false);
    }, null);
  }

  /**
   * DBMS-specific cases come first. On CockroachDB a message naming pg_function_is_visible counts.
   * On SQLite and Snowflake an exception with neither message nor cause counts. On Oracle version
   * 10, one error code counts only in unit-test mode and is logged. Otherwise the message must
   * contain implemented, unsupported or not supported, ignoring case, so "Method not supported"
   * qualifies and a null message never does.
   */
  private boolean isUnimplemented(SQLException e) {
    String message = e.getMessage();
    if (getDbms() == Dbms.COCKROACH && message != null && message.contains("pg_function_is_visible")) {
      return true;
    }
    if ((getDbms().isSqlite() || getDbms() == Dbms.SNOWFLAKE) && message == null && e.getCause() == null) {
      return true;
    }

    if (getDbms().isOracle() && getConnection().getVersion().eqCoarse(10) && message != null && message.contains("ORA-00904") && ApplicationManager.getApplication().isUnitTestMode()) {
      LOG.warn(e);
      return true;
    }
    return message != null && (StringUtil.containsIgnoreCase(message, "implemented") ||
                               StringUtil.containsIgnoreCase(message, "unsupported") ||
                               StringUtil.containsIgnoreCase(message, "not supported"));
  }

  /**
   * getImportedKeys lists this table's foreign-key columns and the primary-key columns they
   * reference; unimplemented support yields an empty grouping.
   */
  public @NotNull ClosableIt.GroupingIt<TableFKey, TableFKeyColumn> tableFKeyColumns(@NotNull final Table table) throws SQLException {
    return new TableFKeyColumnIt.Grouping(
      computeMetaDataOr(() -> {
        RemoteResultSet rs = myMetaData.getImportedKeys(table.schema.database, table.schema.schema, table.name);
        return new TableFKeyColumnIt(rs, table);
      }, ClosableIt::<TableFKeyColumn>empty)
    );
  }

  public @NotNull ClosableIt.GroupingIt<TableIndex, TableIndexColumn> tableIndexColumns(@NotNull final Table table) throws SQLException {
    return new TableIndexColumnIt.Grouping(
      computeMetaDataOr(() -> {
        RemoteResultSet rs = getTableIndexColumnsWrapper(table);
        return new TableIndexColumnIt(rs, table, getDbms());
      }, ClosableIt::<TableIndexColumn>empty)
    );
  }

  /**
   * Version columns are returned ungrouped as plain table columns; unimplemented support gives an
   * empty iterator.
   */
  public @NotNull ClosableIt<TableColumn> tableVersionColumns(@NotNull final Table table) throws SQLException {
    return computeMetaDataOr(
      () -> {
        RemoteResultSet rs = myMetaData.getVersionColumns(table.schema.database, table.schema.schema, table.name);
        return new TableVersionColumnIt(rs, table);
      },
      ClosableIt::<TableColumn>empty
    );
  }

  /**
   * A null routine name becomes "%". A NullPointerException is swallowed only for SQLite, giving
   * null. An SQLException judged unimplemented gives null. Any other SQLException triggers one
   * retry with "%" as the name, so the result may then cover every routine in the schema; a
   * failing retry propagates.
   */
  private @Nullable RemoteResultSet getRoutineArgumentsWrapper(@NotNull Schema schema, @Nullable String routineName) throws SQLException {
    try {
      return JdbcNativeUtil.computeRemote(() -> myMetaData.getProcedureColumns(schema.database, escapePattern(schema.schema), StringUtil.notNullize(escapePattern(routineName), "%"), null));
    }
    catch (NullPointerException e) {
      if (getDbms().isSqlite()) {  // the SQLite driver may throw NPE here
        LOG.debug(e);
        return null;
      }
      throw e;
    }
    catch (SQLException e1) {
      if (isUnimplemented(e1)) {
        return null;
      }
      // retry with a wildcard routine name
      return JdbcNativeUtil.computeRemote(() -> myMetaData.getProcedureColumns(schema.database, escapePattern(schema.schema), "%", null));
    }
  }

  /**
   * Asks for all indexes (unique = false) with approximate statistics allowed. On failure it
   * retries once with every name part wrapped in the identifier quote. If the retry also fails,
   * the first exception is thrown, since it describes the unquoted request.
   */
  private RemoteResultSet getTableIndexColumnsWrapper(@NotNull Table table) throws SQLException {
    try {
      return JdbcNativeUtil.computeRemote(() -> myMetaData.getIndexInfo(table.schema.database, table.schema.schema, table.name, false, true));
    }
    catch (SQLException ex1) {
      try {
        String q = getQuote();
        return JdbcNativeUtil.computeRemote(() -> myMetaData.getIndexInfo(q + table.schema.database + q, q + table.schema.schema + q, q + table.name + q, false, true));
      }
      catch (SQLException ex) {
        throw ex1;
      }
    }
  }

  /**
   * Falls back to a double quote and reports the error when the driver call fails; a null answer
   * leaves the cache empty, so the next call asks the driver again.
   */
  public String getQuote() {
    if (myQuote == null) {
      try {
        myQuote = JdbcNativeUtil.computeRemote(() -> myMetaData.getIdentifierQuoteString());
      }
      catch (SQLException e) {
        myQuote = "\"";
        onError(null, e);
      }
    }
    return myQuote;
  }

  /**
   * Decided once per wrapper. The escape is empty for DBMSs in BROKEN_ESCAPING, when the data
   * source option disables escaping, when the driver returns null, or when the driver call fails;
   * the failure is also reported.
   */
  public String getPatternEscape() {
    if (myPatternEscape == null) {
      try {
        LocalDataSource dataSource = myConnection.getConnectionPoint().getDataSource();
        boolean dontEscape = myConnection.getDbms().in(BROKEN_ESCAPING) ||
                             Boolean.TRUE.equals(DbOptionProvider.getOptionValue(dataSource, JdbcIntrospectorNoEscapingOptionProvider.class));
        if (!dontEscape) {
          myPatternEscape = JdbcNativeUtil.computeRemote(() -> myMetaData.getSearchStringEscape());
        }
        if (myPatternEscape == null) {
          myPatternEscape = "";
        }
      }
      catch (SQLException e) {
        myPatternEscape = "";
        onError(null, e);
      }
    }
    return myPatternEscape;
  }

  /**
   * Prefixes both LIKE wildcards with the escape string, e.g. escape \ turns a_b% into a\_b\%.
   * Null stays null so callers can substitute "%", and an empty escape returns the input
   * unchanged.
   */
  private String escapePattern(String p) {
    if (p == null) return null;
    String e = getPatternEscape();
    if (StringUtil.isEmpty(e)) return p;
    return p.replace("_", e + "_").replace("%", e + "%");
  }

  /**
   * Trims each type name and keeps the first occurrence order while dropping duplicates. Returns
   * null when the driver returns no result set or no types. An SQLException while reading stops
   * silently with the types read so far; other exceptions go to the sink.
   */
  public String[] getAllTableTypes() throws SQLException {
    RemoteResultSet rs = JdbcNativeUtil.computeRemote(() -> myMetaData.getTableTypes());

    if (rs == null) return null;

    // use set to keep each type once
    Set<String> result = new LinkedHashSet<String>();

    try {
      while (JdbcNativeUtil.getBooleanSafe(() -> rs.next())) {
        result.add(StringUtil.trim(JdbcNativeUtil.computeRemote(() -> rs.getString("TABLE_TYPE"))));
      }
    }
    catch (SQLException ignored) {
    }
    catch (Exception e) {
      myErrorSink.consume(null, e);
    }

    return result.isEmpty() ? null : ArrayUtilRt.toStringArray(result);
  }

  /**
   * Reads the first row eagerly to decide whether to retry. A failing request is retried once
   * without a type filter, and the null types then end the recursion. No rows with several types,
   * or with an empty array, also retries unfiltered, but a single requested type does not. IRIS
   * servers are always queried without a type filter.
   */
  protected @NotNull ClosableIt<? extends Table> tablesInner(@NotNull Schema schema, @Nullable String name, String @Nullable [] types) {
    if (isIris()) {
      types = null;
    }

    ResultSetWrapper rs = null;
    try {
      boolean hasNext;
      try {
        RemoteResultSet resultSet = myMetaData
          .getTables(schema.database, escapePattern(schema.schema), StringUtil.notNullize(escapePattern(name), "%"), types);
        // Held in rs until the iterator owns it, so the finally block closes it on every early
        // return.
        rs = new ResultSetWrapper(resultSet);

        hasNext = rs.next();
      }
      catch (Exception e) {
        LOG.warn(e);
        // retry without a type filter
        return types == null ? ClosableIt.empty() : tablesInner(schema, name, null);
      }
      if (!hasNext && types != null && types.length != 1) {
        // nothing matched several types: retry without a type filter
        return tablesInner(schema, name, null);
      }

      // TableIt is told whether the first row was already fetched, since the row has been
      // consumed; nulling rs afterwards moves ownership to the iterator and keeps finally from
      // closing it.
      ClosableIt<Table> tableIt = setUp(new TableIt(rs, getDbms(), hasNext, schema));
      rs = null;
      return tableIt;
    } finally {
      ResultSetWrapper.close(rs);
    }
  }

  /**
   * Only consulted when the DBMS is UNKNOWN: the server's self-reported name is checked for
   * "iris", ignoring case, and an empty name is used when the remote call fails.
   */
  private boolean isIris() {
    if (getDbms() != Dbms.UNKNOWN) {
      return false;
    }

    String dbmsName;
    try {
      dbmsName = myConnection.getRemoteConnection().getDetectedDbmsName();
    }
    catch (RemoteException e) {
      dbmsName = "";
    }
    return StringUtil.containsIgnoreCase(dbmsName, "iris");
  }

  /**
   * Return a description of the user-defined types defined in a particular schema including distinct, object, structured, and declared Java classes.
   */
  public @NotNull ClosableIt<? extends UserDefinedType> userDefinedTypes(@NotNull Schema schema, @Nullable String typeName) throws SQLException {
    // Null UDT kinds request every kind, and a null type name becomes "%".
    RemoteResultSet rs = JdbcNativeUtil.computeRemote(
      () -> myMetaData.getUDTs(schema.database, escapePattern(schema.schema), StringUtil.notNullize(escapePattern(typeName), "%"), null));
    return new UserDefinedTypeIt(rs, schema);
  }

  public @NotNull ClosableIt<? extends Type> types() throws SQLException {
    // Lists the data types the driver reports, one item per row of getTypeInfo.
    RemoteResultSet rs = JdbcNativeUtil.computeRemote(() -> myMetaData.getTypeInfo());
    return new TypeIt(rs);
  }

  /**
   * Groups attribute rows by their owning type. With a non-null set, only groups whose name is in
   * the set are kept; a null set keeps all.
   */
  public @NotNull ClosableIt.GroupingIt<UserDefinedType, UserDefinedTypeAttribute> userDefinedTypeAttributes(@NotNull Schema schema,
                                                                                                          @Nullable String attrName,
                                                                                                          @Nullable final Set<String> types) throws SQLException {
    ClosableIt.GroupingIt<UserDefinedType, UserDefinedTypeAttribute> res = new UserDefinedTypeAttributeIt.Grouping(userDefinedTypeAttributesInner(schema, attrName));
    return types != null ? (ClosableIt.GroupingIt)res.filter(item -> types.contains(item.name)) : res;
  }

  protected @NotNull ClosableIt<UserDefinedTypeAttribute> userDefinedTypeAttributesInner(@NotNull Schema schema, @Nullable String attrName) throws SQLException {
    try {
      // Every type matches "%", and a null attribute name becomes "%"; unimplemented support
      // yields an empty iterator, other SQL errors propagate.
      RemoteResultSet rs = JdbcNativeUtil.computeRemote(() -> myMetaData.getAttributes(schema.database, escapePattern(schema.schema), "%", StringUtil.notNullize(escapePattern(attrName), "%")));
      return new UserDefinedTypeAttributeIt(rs, getDbms(), schema);
    } catch (SQLException e) {
      if (isUnimplemented(e)) {
        return ClosableIt.empty();
      }
      throw e;
    }
  }

  /**
   * Returns the tracing proxy when tracing is on, so calls made through it by subclasses or
   * callers are logged too.
   */
  public @NotNull RemoteDatabaseMetaData getMetaData() {
    return myMetaData;
  }


  /**
   * Casing is worked out from the DBMS kind together with the metadata.
   */
  public @Nullable Casing getCasing() {
    return DataSourceInfo.getCasing(getDbms(), myMetaData);
  }



  /**
   * PostgreSQL variant: lists databases by querying pg_database instead of getCatalogs, and hides
   * rows of type INDEX from table listings.
   */
  private static class PgMetadataWrapper extends DatabaseMetaDataWrapper {
    PgMetadataWrapper(@NotNull DatabaseConnectionCore connection, @NotNull RemoteDatabaseMetaData data) {
      super(connection, data);
    }


    @Override
    protected ClosableIt<String> catalogs() throws SQLException {
      try {
        // A null statement means nothing can be queried, so the result is empty without falling
        // back.
        RemoteStatement statement = JdbcNativeUtil.computeRemote(() -> getConnection().getRemoteConnection().createStatement());
        if (statement == null) {
          return ClosableIt.empty();
        }
        // The guard closes the statement if building the iterator throws. Its closer is then
        // handed to the iterator and the guard released, so the statement stays open as long as
        // the iterator.
        try (ClosableIt.AutoCloseableGuard<?> g = ClosableIt.AutoCloseableGuard.guarded(statement::close)) {
          ClosableIt<String> res = setUp(new ClosableIt.ResultSetDelegateIt<String>(
            JdbcNativeUtil.<RemoteResultSet>computeRemote(() -> statement.executeQuery("select datname as name from pg_catalog.pg_database")),
            g.get()
          ) {
            @Override
            protected String calcValue() throws SQLException {
              return myRs.getString("name", 1);
            }
          });
          g.release();
          return res;
        }
      }
      catch (SQLException e) {
        // fallback
        LOG.debug(e);
        // Any SQL failure of the native query falls back to the JDBC getCatalogs path and its
        // current-catalog fallback.
        return super.catalogs();
      }
    }

    @Override
    public @NotNull ClosableIt<? extends Table> tables(@NotNull Schema schema, @Nullable String name, String @Nullable [] types) throws SQLException {
      ClosableIt<? extends Table> tableIt = super.tables(schema, name, types);
      // Exact, case-sensitive match, applied after the base class has dropped temporary tables.
      tableIt.filter(item -> !"INDEX".equals(item.type));
      return tableIt;
    }
  }


  /**
   * Microsoft variant: queries each catalog's sys.schemas natively and uses the generic JDBC
   * strategies only when the native pass yields no schema for any catalog.
   */
  private static class MsMetadataWrapper extends DatabaseMetaDataWrapper {
    protected MsMetadataWrapper(@NotNull DatabaseConnectionCore connection, @NotNull RemoteDatabaseMetaData data) {
      super(connection, data);
    }

    @Override
    public ClosableIt<Schema> schemas(@NotNull JBIterable<String> catalogs, @Nullable String current) {
      ClosableIt<Schema> it1 = mssqlSchemas(catalogs.iterator(), this);
      return ClosableIt.lazyAppendIfEmpty(it1, () -> super.schemas(catalogs, current));
    }

    /**
     * Recursive lazy chain: the next catalog is queried only after the previous catalog's schemas
     * are used up, and each catalog name is interned.
     */
    private static ClosableIt<Schema> mssqlSchemas(Iterator<String> catalogs, DatabaseMetaDataWrapper meta) {
      if (!catalogs.hasNext()) return ClosableIt.empty();
      return ClosableIt.lazyAppend(mssqlSchemasInCatalog(DbUtil.intern(catalogs.next()), meta), () -> mssqlSchemas(catalogs, meta));
    }

    private static ClosableIt<Schema> mssqlSchemasInCatalog(final String catalog, final DatabaseMetaDataWrapper meta) {
      // A null statement (creation failed) skips this catalog with an empty result.
      RemoteStatement statement = JdbcNativeUtil.computeSafe(() -> meta.getConnection().getRemoteConnection().createStatement());
      if (statement == null) {
        return ClosableIt.empty();
      }
      try {
        try (ClosableIt.AutoCloseableGuard<?> g = ClosableIt.AutoCloseableGuard.guarded(statement::close)) {
          final RemoteStatement st = statement;
          // closing brackets in the name are doubled to keep it a bracketed identifier
          final String quotedCatalog = String.valueOf(catalog).replace("]", "]]");
          // Example: catalog a]b makes the query read from [a]]b].sys.schemas. SQL errors are
          // logged at debug level and give an empty result for that catalog.
          ClosableIt<Schema> res = meta.setUp(new ClosableIt.ResultSetDelegateIt<Schema>(
            JdbcNativeUtil.<RemoteResultSet>computeRemote(() -> st.executeQuery("select name from [" + quotedCatalog + "].sys.schemas")),
            g.get()
          ) {

            @Override
            protected Schema calcValue() throws SQLException {
              return new Schema(DbUtil.intern(myRs.getString("name", 1)), catalog);
            }
          });
          g.release();
          return res;
        }
      }
      catch (SQLException e) {
        LOG.debug(e);
        return ClosableIt.empty();
      }
    }
  }


  /**
   * Oracle variant: lists schemas with a native query first, and drops tables and routines by
   * naming rules that differ inside and outside the sys schema.
   */
  private static class OraMetadataWrapper extends DatabaseMetaDataWrapper {
    /**
     * Outside sys, tables and routines whose name or package starts with any of these prefixes,
     * ignoring case, are dropped.
     */
    public static final List<String> BAD_PREFIXES = ContainerUtil.immutableList(
      "BIN$",
      "CREATE$",
      "JAVA$",
      "DR$",
      "XDB$",
      "DRV$",
      "RUPD$",
      "MLOG$");

    OraMetadataWrapper(@NotNull DatabaseConnectionCore connection, @NotNull RemoteDatabaseMetaData data) {
      super(connection, data);
    }

    @Override
    public ClosableIt<Schema> schemas(@NotNull JBIterable<String> catalogs, @Nullable String current) {
      // The generic JDBC strategies run only when the native query yields no schema.
      return ClosableIt.lazyAppendIfEmpty(oracleSchemas(this), () -> super.schemas(catalogs, current));
    }

    /**
     * Lists users that own at least one object, plus the connected user and the session's current
     * schema; every schema gets a null catalog. Errors give an empty iterator so the caller falls
     * back.
     */
    private static @NotNull ClosableIt<Schema> oracleSchemas(@NotNull final DatabaseMetaDataWrapper meta) {
      //language=Oracle
      String queryText = "select username                                                       \n" +
                         "from sys.all_users U                                                  \n" +
                         "where exists (select 1 from sys.all_objects where owner = U.username) \n" +
                         "   or username = user                                                 \n" +
                         "   or username = sys_context('userenv','current_schema')              \n";

      RemoteStatement statement = JdbcNativeUtil.computeSafe(() -> meta.getConnection().getRemoteConnection().createStatement());
      if (statement == null) {
        return ClosableIt.empty();
      }
      try {
        try (ClosableIt.AutoCloseableGuard<?> g = ClosableIt.AutoCloseableGuard.guarded(statement::close)) {
          final String query = queryText;
          final RemoteStatement st = statement;
          ClosableIt<Schema> res = meta.setUp(new ClosableIt.ResultSetDelegateIt<Schema>(
            JdbcNativeUtil.<RemoteResultSet>computeRemote(() -> st.executeQuery(query)),
            g.get()
          ) {
            @Override
            protected Schema calcValue() throws SQLException {
              return new Schema(DbUtil.intern(myRs.getString("USERNAME", 1)), null);
            }
          });
          g.release();
          return res;
        }
      }
      catch (SQLException e) {
        LOG.debug(e);
        return ClosableIt.empty();
      }
    }

    @Override
    public @NotNull ClosableIt<? extends Table> tables(@NotNull Schema schema, @Nullable String name, String @Nullable [] types) throws SQLException {
      ClosableIt<? extends Table> tableIt = super.tables(schema, name, types);
      tableIt.filter(OraMetadataWrapper::isValidTable);
      return tableIt;
    }

    @Override
    public @NotNull ClosableIt<Routine> routines(@NotNull Schema schema,
                                                 @Nullable String pkg,
                                                 @Nullable String name) throws SQLException {
      ClosableIt<Routine> routineIt = super.routines(schema, pkg, name);
      routineIt.filter(OraMetadataWrapper::isValidRoutine);
      return routineIt;
    }

    private static boolean startsWithBadPrefix(@Nullable String s) {
      if (s != null) {
        for (String prefix : BAD_PREFIXES) {
          if (StringUtil.startsWithIgnoreCase(s, prefix)) return true;
        }
      }
      return false;
    }

    /**
     * Matches sys in any letter case.
     */
    private static boolean isSys(@NotNull Schema schema) {
      return Comparing.equal("sys", schema.schema, false) || Comparing.equal("sys", schema.schema, true);
    }

    /**
     * Inside sys, any name containing $ is rejected; a null name passes.
     */
    private static boolean isValidSysName(@Nullable String s) {
      return s == null || !s.contains("$");
    }

    /**
     * Both package and name must pass. Example: a routine named X$Y in SYS is dropped, and one
     * named bin$abc in HR is dropped by the prefix rule.
     */
    private static boolean isValidRoutine(@NotNull Routine routine) {
      if (isSys(routine.schema)) {
        return isValidSysName(routine.pkg) && isValidSysName(routine.name);
      }
      else {
        return !startsWithBadPrefix(routine.pkg) && !startsWithBadPrefix(routine.name);
      }
    }

    private static boolean isValidTable(@NotNull Table table) {
      if (isSys(table.schema)) {
        return isValidSysName(table.name);
      }
      else {
        return !startsWithBadPrefix(table.name);
      }
    }
  }


  /**
   * Sybase ASE variant: system tables that AseRoutineIt.isSybTableName rejects are removed from
   * table listings and returned as routines instead, with their columns as the routines'
   * arguments.
   */
  private static class AseMetadataWrapper extends DatabaseMetaDataWrapper {
    AseMetadataWrapper(@NotNull DatabaseConnectionCore connection, @NotNull RemoteDatabaseMetaData data) {
      super(connection, data);
    }

    @Override
    public @NotNull ClosableIt<? extends Table> tables(@NotNull Schema schema, @Nullable String name, String @Nullable [] types) throws SQLException {
      ClosableIt<? extends Table> tableIt = super.tables(schema, name, types);
      tableIt.filter(item -> AseRoutineIt.isSybTableName(item.name, item.type));
      return tableIt;
    }

    @Override
    public @NotNull ClosableIt<Routine> routines(@NotNull Schema schema,
                                                 @Nullable String pkg,
                                                 @Nullable String name) throws SQLException {
      ClosableIt<Routine> routineIt = super.routines(schema, pkg, name);
      // The table-backed routines come after the JDBC procedures and functions, and their SQL
      // errors only reach the sink.
      return append(routineIt, () -> sybaseTableRoutines(schema, name));
    }

    @Override
    public @NotNull ClosableIt<RoutineArgument> routineArgumentsInner(@NotNull Schema schema,
                                                                      @Nullable String routineName,
                                                                      @NotNull Function<Routine, DasRoutine.Kind> kindProvider) throws SQLException {
      ClosableIt<RoutineArgument> argumentIt = super.routineArgumentsInner(schema, routineName, kindProvider);
      return append(argumentIt, () -> sybaseRoutineArguments(schema, routineName));
    }

    private @NotNull ClosableIt<Routine> sybaseTableRoutines(@NotNull Schema schema, @Nullable String name) {
      // A single requested type means tablesInner does not widen the query to all types when
      // nothing matches.
      ClosableIt<? extends Table> tables = tablesInner(schema, name, new String[]{"SYSTEM TABLE"});
      tables.filter(item -> !AseRoutineIt.isSybTableName(item.name, item.type));
      return new AseRoutineIt(schema, tables);
    }

    private ClosableIt<RoutineArgument> sybaseRoutineArguments(@NotNull Schema schema, @Nullable String name) throws SQLException {
      // Uses the non-null table name or no list, so getTableColumnsInner makes one direct column
      // request.
      return new AseRoutineArgumentIt(schema, getTableColumnsInner(schema, name, null));
    }
  }


  /**
   * Shallow-deep copy used by the result items. getFields also returns inherited public fields,
   * and final fields such as owner references are never overwritten. For Assignable-typed fields,
   * the object already held by this is updated in place, so that field must be non-null.
   */
  public interface Assignable<T extends Assignable<T>> {
    // copies the non-final public fields of val into this instance, recursing into Assignable fields
    default void assign(T val) {
      try {
        for (Field field : getClass().getFields()) {
          if (!Modifier.isFinal(field.getModifiers())) {
            Object o = field.get(val);
            if (Assignable.class.isAssignableFrom(field.getType())) {
              ((Assignable)field.get(this)).assign((Assignable)o);
            }
            else {
              field.set(this, o);
            }
          }
        }
      }
      catch (IllegalAccessException e) {
        ExceptionUtil.rethrow(e);
      }
    }
  }

  /**
   * A schema name plus its catalog; database is null when neither the driver nor the current
   * catalog supplied one.
   */
  public static class Schema implements Assignable<Schema> {
    public @NotNull String schema;

    public @Nullable String database;

    public Schema(@NotNull String schema, @Nullable String database) {
      this.schema = schema;
      this.database = database;
    }

  }

  public static class Table implements Assignable<Table> {
    /**
     * Final, so assign never moves a table to another schema.
     */
    public final Schema schema;

    public @NotNull String name;

    public @Nullable String type;
    public @Nullable String comment;

    public Table(@NotNull Schema schema, @NotNull String name) {
      this.schema = schema;
      this.name = name;
    }

  }

  /**
   * Lets column and argument items reuse JdbcHelper.Type's public type fields and still be copied
   * with assign.
   */
  public static class TypedElement extends JdbcHelper.Type implements Assignable<TypedElement> {

  }

  public static class TableColumn extends TypedElement {
    public final Table table;

    public int position;

    public @Nullable String name;
    public @Nullable String def;
    public boolean autoIncrement;
    public @Nullable String comment;

    public TableColumn(@NotNull Table table) {
      this.table = table;
    }

  }

  public static class TableKey implements Assignable<TableKey> {
    public final Table table;

    public @Nullable String name;

    public boolean primary;

    public TableKey(@NotNull Table table, @Nullable String name) {
      this.table = table;
      this.name = name;
    }

  }

  public static class TableKeyColumn implements Assignable<TableKeyColumn> {
    public final TableKey key;

    public @Nullable String name;

    public short position;

    public TableKeyColumn(@NotNull TableKey key) {
      this.key = key;
    }
  }

  public static class TableFKey implements Assignable<TableFKey> {
    public final Table table;
    public final Table targetTable;

    public @Nullable String name;

    /**
     * Set by the foreign-key iterator; its meaning is given by that iterator's code.
     */
    public boolean surrogateName;
    public short updateRule;
    public short deleteRule;
    public short deferrability;

    public TableFKey(@NotNull Table table, @NotNull Table targetTable, @Nullable String name) {
      this.table = table;
      this.targetTable = targetTable;
      this.name = name;
    }
  }

  public static class TableFKeyColumn implements Assignable<TableFKeyColumn> {
    public final TableFKey fk;
    public @Nullable String name;
    public @Nullable String targetName;
    public short position;

    public TableFKeyColumn(@NotNull TableFKey fk) {
      this.fk = fk;
    }

  }

  public static class TableIndex implements Assignable<TableIndex> {
    public final Table table;

    public @Nullable String name;

    public boolean nonUnique;

    public @Nullable String qualifier;
    public short type;

    public @Nullable String condition;

    public TableIndex(@NotNull Table table, @Nullable String name) {
      this.table = table;
      this.name = name;
    }
  }

  public static class TableIndexColumn implements Assignable<TableIndexColumn> {
    public final TableIndex index;

    public @Nullable String name;
    public short position;
    public DasIndex.Sorting sorting;

    public TableIndexColumn(@NotNull TableIndex index) {
      this.index = index;
    }
  }

  public static class Routine implements Assignable<Routine> {
    public final Schema schema;

    public @Nullable String pkg;

    public @NotNull String name;
    /**
     * Defaults that hold until the routine iterators fill them: number 0, an empty specific name
     * and kind NONE.
     */
    public short number = 0;
    public @NotNull String specificName = "";
    public @Nullable String comment;
    public @NotNull DasRoutine.Kind kind = DasRoutine.Kind.NONE;

    public Routine(@NotNull Schema schema, @Nullable String pkg, @NotNull String name) {
      this.schema = schema;
      this.pkg = pkg;
      this.name = name;
    }

  }

  public static class RoutineArgument extends TypedElement {
    public final Routine routine;

    public int position;

    public @Nullable String name;

    public @Nullable String def;

    /**
     * Stays null until an argument iterator sets it.
     */
    public ArgumentDirection direction;

    public @Nullable String comment;

    public RoutineArgument(@NotNull Routine routine) {
      this.routine = routine;
    }
  }

  public static class Type implements Assignable<Type> {
    public @Nullable String name;
  }

  public static class UserDefinedType implements Assignable<UserDefinedType> {
    public final Schema schema;

    public @Nullable String name;
    public @Nullable String comment;

    public UserDefinedType(@NotNull Schema schema) {
      this.schema = schema;
    }
  }

  public static class UserDefinedTypeAttribute implements Assignable<UserDefinedTypeAttribute> {
    public final UserDefinedType userDefinedType;

    public @Nullable String name;
    /**
     * Numeric type code reported next to the type name typeName.
     */
    public int type;
    public @Nullable String typeName;
    public @Nullable String comment;
    public int length;
    public int scale;
    public boolean nullable;
    public @Nullable String def;
    public int position;

    public UserDefinedTypeAttribute(@NotNull UserDefinedType userDefinedType) {
      this.userDefinedType = userDefinedType;
    }
  }
}
