/*
 * Builds and refreshes a database model from standard JDBC metadata, read through a
 * DatabaseMetaDataWrapper over an attached connection. The calls run in a fixed order: init
 * creates the model helper once, attachToDB stores the connection and reads its ConnectionInfo,
 * setOptions decides whether sources are loaded, and introspect or introspectAuto then does the
 * work inside a single model modification. That work first refreshes the database and schema lists
 * when no namespaces are given, then fills each chosen schema in three passes grouped by catalog,
 * then loads sources. Every list uses mark-and-sweep: existing children are marked sync-pending,
 * reported objects are recreated through the helper, and cleanupFamily drops what was not seen and
 * sorts the rest. Per-object failures go to the error sink so the run continues, while failures to
 * obtain metadata or the database and schema lists throw GenericIntrospectionException.
 */
package com.intellij.database.dialects.base.introspector.jdbc;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DataSourceSchemaMapping;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.LegacyDeserializer;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.base.introspector.BaseMultiDatabaseIntrospectorKt;
import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospectorKt;
import com.intellij.database.dialects.base.introspector.DBFacadeProvider;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.ClosableIt;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper;
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.MetaDataUtil;
import com.intellij.database.introspection.DBIntrospectionException;
import com.intellij.database.introspection.DBIntrospectionOptions;
import com.intellij.database.introspection.DBIntrospector;
import com.intellij.database.introspection.ElevationIntrospectionTask;
import com.intellij.database.introspection.IntrospectionTask;
import com.intellij.database.introspection.RegularSyncIntrospectionTask;
import com.intellij.database.layoutedQueries.DBFacade;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelFactory;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PerObjectVersion;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModMateDatabase;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSingleDatabaseRoot;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.BasicNameReference;
import com.intellij.database.remote.jdba.core.ConnectionInfo;
import com.intellij.database.remote.jdbc.RemoteDatabaseMetaData;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.Version;
import com.intellij.openapi.progress.DumbProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Conditions;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PairConsumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.FactoryMap;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.containers.JBTreeTraverser;
import com.intellij.util.containers.MultiMap;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"SynchronizeOnThis", "WeakerAccess"})
public class JdbcIntrospector implements DBIntrospector {
  private final Dbms myDbms;
  // Set by attachToDB and cleared by detachFromDB; while null, the introspect entry points throw
  // AssertionError.
  private DatabaseConnectionCore myConnection; // current connection
  // Never null, because setProgressIndicator replaces a null argument with the dumb indicator;
  // used for cancellation checks and progress text at each step.
  private ProgressIndicator myIndicator = DumbProgressIndicator.INSTANCE;
  private final ModelFactory myModelFactory;
  // Receives a message and a throwable for failures that should not stop the run; it is also
  // handed to the metadata wrapper in createMeta. It has no default and is set only through
  // setErrorSink.
  private PairConsumer<String, Throwable> myErrorSink;

  // Table types reported by the driver, reloaded at the start of each introspectSchemas run and
  // passed as the type filter to meta.tables; null when the lookup failed.
  private String[] myTableTypes;
  // Object kinds mapped from myTableTypes; null when there are no table types, which means
  // getTableFamilies does not filter by kind.
  private Set<ObjectKind> myTableKinds;

  // Created by init; a non-null value marks the introspector as initialized, so a second init call
  // throws.
  private JdbcIntrospectorHelper myHelper;
  // Connection details read once per attachToDB; isCurrent compares namespace names against them
  // to pick current databases and schemas.
  private ConnectionInfo myInfo;

  // Non-null only while the options ask for sources and a connection is attached;
  // ensureHaveSourceLoader keeps it in step with myOptions.
  @Nullable
  private JdbcSourceLoader mySrcLoader = null;
  private DBIntrospectionOptions myOptions = BaseIntrospectionFunctions.DEFAULT_OPTIONS;

  @Nullable
  @Override
  public String collectDiagnosticInfo(@NotNull Iterable<? extends BasicElement> elements) {
    return "JDBC introspector";
  }

  public JdbcIntrospector(@NotNull Dbms dbms, @NotNull ModelFactory modelFactory) {
    myDbms = dbms;
    myModelFactory = modelFactory;
  }

  // Reuses the given model only when it belongs to this introspector's DBMS. Otherwise a passed
  // model is shelved and a fresh one is created. The helper is bound to the returned model, so
  // callers should continue with that model rather than the one they passed in.
  @NotNull
  @Override
  public BasicModModel init(@Nullable BasicModModel model, LocalDataSource dataSource) {

    if (myHelper != null) {
      throw new IllegalStateException(getClass().getSimpleName() + " already initialized");
    }

    BasicModModel theModel;
    if (model == null || model.getDbms() != myDbms) {
      if (model != null) {
        model.shelve(true);
      }
      theModel = myModelFactory.createModel(myDbms);
    }
    else {
      theModel = model;
    }

    myHelper = new JdbcIntrospectorHelper(theModel, myDbms);
    return theModel;
  }

  @Nullable
  @Override
  public String getCurrentDatabase() {
    return myInfo.databaseName;
  }

  @Override
  public void attachToDB(@NotNull DatabaseConnectionCore connection) {
    // Any previous connection is dropped first, which also clears myInfo and the source loader
    // before they are rebuilt below.
    if (myConnection != null) detachFromDB();

    myConnection = connection;

    if (myDbms != myConnection.getDbms()) {
      throw new AssertionError(myDbms.getDisplayName() + " does not match " + connection.getDbms().getDisplayName() + ")");
    }

    DBFacade db = null;
    try {
      // A short-lived facade on a single leased connection is used only to read the
      // ConnectionInfo, and the finally block detaches it even when that read throws.
      db = DBFacadeProvider.createFacadeWithSingleLeasedConnection(connection);
      myInfo = db.getConnectionInfo();
    } finally {
      if (db != null) {
        db.detachFromDB();
      }
    }

    // For DB2 the current schema name is trimmed, so trailing blanks do not stop isCurrent from
    // matching it; for example a reported "ADMIN  " becomes "ADMIN". The record is rebuilt because
    // its fields are passed through the constructor.
    if (myDbms.isDb2()) {
      myInfo = new ConnectionInfo(myInfo.dbmsName, myInfo.databaseName,
                                  myInfo.schemaName == null ? null : myInfo.schemaName.trim(),
                                  myInfo.userName, myInfo.serverVersion, myInfo.driverVersion);
    }

    // Restores the source loader that detachFromDB cleared, if the current options still ask for
    // sources.
    ensureHaveSourceLoader();
  }

  // Returns early when the loader is already present exactly when sources are wanted. Otherwise it
  // looks up the loader for this DBMS through the extension point, or drops it. Called from
  // attachToDB and setOptions so that either order of those calls ends in the same state.
  public void ensureHaveSourceLoader() {
    boolean withSources = myOptions.getSources() != DBIntrospectionOptions.SourceLoading.NO_SOURCES;
    if (withSources == (mySrcLoader != null)) return;
    if (withSources) {
      mySrcLoader = JdbcSourceLoader.EP.forDbms(myDbms);
    }
    else {
      mySrcLoader = null;
    }
  }

  @NotNull
  @Override
  public Map<BasicElement, Boolean> retrieveInvalid(@NotNull Iterable<? extends BasicElement> elements) {
    return Collections.emptyMap();
  }

  @Override
  public void detachFromDB() {
    myConnection = null;
    myInfo = null;
    mySrcLoader = null;
  }

  @Override
  public void setOptions(@NotNull DBIntrospectionOptions options) {
    myOptions = options;
    ensureHaveSourceLoader();
  }

  @NotNull
  @Override
  public TreePattern getDefaultScope() {
    // Single-database roots get the single-database default scope and every other root gets the
    // multi-database one; isIntrospected uses this when the options give no scope.
    BasicRoot root = myHelper.getModel().getRoot();
    return root instanceof BasicSingleDatabaseRoot
           ? BaseSingleDatabaseIntrospectorKt.getSINGLE_DB_SCOPE()
           : BaseMultiDatabaseIntrospectorKt.getMULTI_DB_SCOPE();
  }

  @NotNull
  @Override
  public DBIntrospectionOptions getOptions() {
    return myOptions;
  }

  @NotNull
  @Override
  public BasicModModel getModel() {
    return myHelper.getModel();
  }

  @Override
  public void setProgressIndicator(@Nullable ProgressIndicator indicator) {
    myIndicator = indicator != null ? indicator : DumbProgressIndicator.INSTANCE;
  }

  @Nullable
  @Override
  public ProgressIndicator getProgressIndicator() {
    return myIndicator;
  }

  @Override
  public void introspect(@NotNull IntrospectionTask task) {
    // A regular task with null namespaces becomes an empty array, which introspectAuto treats as a
    // full run that also refreshes the database list.
    if (task instanceof RegularSyncIntrospectionTask) {
      BasicNamespace[] namespaces = ((RegularSyncIntrospectionTask)task).namespaces;
      introspectAuto(namespaces == null ? new BasicNamespace[0] : namespaces);
    }
    else if (task instanceof ElevationIntrospectionTask) {
      // Only the schemas named as keys of the elevation task's map are introspected, so the
      // database list is not refreshed.
      introspectAuto(((ElevationIntrospectionTask)task).schemas.keySet().toArray(new BasicSchema[0]));
    }
    else {
      introspectAuto();
    }
  }

  @Override
  public void introspectAuto() {
    introspectAuto(new BasicNamespace[0]);
  }

  // Runs everything in one model modification with freshly created metadata, and sets the casing
  // on the helper before any object is created. An empty array first refreshes the database and
  // schema lists and then introspects every in-scope schema found by schemas(); a non-empty array
  // only introspects schemas under or among the given namespaces.
  public void introspectAuto(@NotNull BasicNamespace @NotNull [] namespaces) {
    if (myConnection == null) throw new AssertionError("Not connected to database");

    getModel().modify(BasicModRoot.class, root -> {
      DatabaseMetaDataWrapper meta = createMeta();
      myHelper.setCasing(meta.getCasing());

      if (namespaces.length == 0) {
        introspectDatabaseList(meta);
      }

      introspectSchemas(meta, schemas(namespaces));
    });
  }

  // Refreshes only the database and schema lists, without reading schema contents.
  public void introspectNamespaces() {
    if (myConnection == null) throw new AssertionError("Not connected to database");

    getModel().modify(BasicModRoot.class, root -> {
      DatabaseMetaDataWrapper meta = createMeta();
      myHelper.setCasing(meta.getCasing());

      introspectDatabaseList(meta);
    });
  }

  // Refreshes only the schema lists of the given databases; the class filter drops entries that
  // are not modifiable databases.
  public void introspectDatabaseSchemas(@NotNull BasicDatabase... databases) {
    if (myConnection == null) throw new AssertionError("Not connected to database");

    getModel().modify(BasicModRoot.class, root -> {
      DatabaseMetaDataWrapper meta = createMeta();
      myHelper.setCasing(meta.getCasing());
      introspectSchemaList(meta, JBIterable.of(databases).filter(BasicModDatabase.class));
    });

  }

  // Reloads table types, groups the schemas by their database, and saves the connection's current
  // catalog before the per-catalog passes switch it.
  private void introspectSchemas(@NotNull DatabaseMetaDataWrapper meta, @NotNull JBIterable<BasicModSchema> schemas) {
    try {
      myTableTypes = meta.getAllTableTypes();
    }
    catch (SQLException e) {
      myErrorSink.consume("Failed to retrieve table types", e);
      myTableTypes = null;
    }
    // For example, driver types such as "TABLE" and "VIEW" become the set of their mapped kinds;
    // an empty or failed lookup leaves the kind set null, so no kind is filtered out.
    myTableKinds = ArrayUtil.isEmpty(myTableTypes) ? null : JBIterable.of(myTableTypes).transform(tableType ->
      LegacyDeserializer.JdbcTableType.findByName(tableType).getKind()
    ).toSet();

    // The key is the schema's database as the helper reports it; forEachCatalog skips the catalog
    // switch for a null key or a null name.
    var byCatalog = MultiMap.<BasicModNamespace, BasicModSchema>create();
    for (var schema : schemas) {
      byCatalog.putValue(myHelper.getDatabase(schema), schema);
    }

    String catalog = null;
    try {
      // If reading the current catalog throws, no schema is introspected and catalog stays null,
      // so the finally block restores nothing.
      catalog = JdbcNativeUtil.computeRemote(() -> meta.getConnection().getRemoteConnection().getCatalog());
      introspectSchemasByCatalogs(meta, byCatalog);
    }
    catch (SQLException e) {
      myErrorSink.consume("Failed to get current catalog", e);
    }
    finally {
      // Restores the catalog saved above, because each pass leaves the connection on the last
      // catalog it visited.
      if (catalog != null) {
        String finalCatalog = catalog;
        JdbcNativeUtil.performSafe(() -> meta.getConnection().getRemoteConnection().setCatalog(finalCatalog));
      }
    }
  }

  // The passes run in dependency order over all catalogs: first the containers (tables, routines,
  // types), then their members (columns, arguments, type attributes) which need the containers in
  // the model, then keys, foreign keys and indices which refer to columns. Each pass switches
  // catalogs again, and sources come last inside a source write.
  private void introspectSchemasByCatalogs(@NotNull DatabaseMetaDataWrapper meta,
                                           @NotNull MultiMap<BasicModNamespace, BasicModSchema> byCatalog) {
    forEachSchemaInCatalog(meta, byCatalog, s -> {
      introspectTablesInSchema(meta, s);
      introspectRoutinesInSchema(meta, s);
      introspectTypesInSchema(meta, s);
    });
    forEachSchemaInCatalog(meta, byCatalog, s -> {
      introspectColumnsInSchema(meta, s);
      introspectPrototypesInSchema(meta, s);
      introspectTypeAttributesInSchema(meta, s);
    });
    forEachSchemaInCatalog(meta, byCatalog, s -> {
      ModNamingFamily<BasicModNamedElement> tables = JdbcIntrospectorLegacyModelUtils.familyOf(s, ObjectKind.TABLE); // this may return null
      if (tables != null) {
        // Keys are not cleaned here: keys not reported this time stay sync-pending while indices
        // are read, so introspectTableIndices skips them, and the last loop removes them.
        tables.forEach(t -> introspectTableKeys(meta, (BasicModTableOrView)t, false));
        tables.forEach(t -> introspectTableForeignKeys(meta, (BasicModTableOrView)t));
        tables.forEach(t -> introspectTableIndices(meta, (BasicModTableOrView)t));
        tables.forEach(t -> cleanupFamily(t.familyOf(ObjectKind.KEY)));
      }
    });

    // Sources are loaded only when the options ask for them; for each schema every source-aware
    // element under it is handed to the loader with the live connection.
    if (mySrcLoader != null) {
      getModel().writeSources(() -> forEachSchemaInCatalog(meta, byCatalog, s -> {
        myIndicator.checkCanceled();
        myIndicator.setText(DatabaseBundle.message("progress.text.sources.in", MetaDataUtil.qName(s)));
        mySrcLoader.loadSources(DasUtil.dasTraverser().withRoot(s).filter(BasicModSourceAware.class), myConnection);
      }));
    }
  }

  // Switches the connection's catalog to the database name of each group before handing that
  // group's schemas to the callback; a group with no database name keeps whatever catalog is
  // active.
  private static void forEachCatalog(@NotNull DatabaseMetaDataWrapper meta,
                                     @NotNull MultiMap<BasicModNamespace, BasicModSchema> grouped,
                                     @NotNull Consumer<Iterable<BasicModSchema>> process) {
    for (var entry : grouped.entrySet()) {
      String catalog = entry.getKey() == null ? null : entry.getKey().getName();
      if (catalog != null) {
        JdbcNativeUtil.performSafe(() -> meta.getConnection().getRemoteConnection().setCatalog(catalog));
      }
      process.accept(entry.getValue());
    }
  }

  private static void forEachSchemaInCatalog(@NotNull DatabaseMetaDataWrapper meta,
                                             @NotNull MultiMap<BasicModNamespace, BasicModSchema> grouped,
                                             @NotNull Consumer<BasicModSchema> process) {
    // Flattens each catalog's schemas into per-schema callbacks while keeping the catalog switch
    // per group.
    forEachCatalog(meta, grouped, ss -> ss.forEach(process));
  }

  // Marks all table-like families of the schema, reads every table of the allowed types in one
  // metadata call, and recreates each row through the helper. The cleanup also runs after a failed
  // read, so table-like objects not reached before the error are removed from the model.
  public void introspectTablesInSchema(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModSchema schema) {
    myIndicator.checkCanceled();
    myIndicator.setText(DatabaseBundle.message("progress.text.table.list.in", MetaDataUtil.qName(schema)));

    JBIterable<ModFamily<? extends BasicModTableOrView>> families = getTableFamilies(schema);
    families.forEach(ModFamily::markChildrenAsSyncPending);

    try (ClosableIt<? extends DatabaseMetaDataWrapper.Table> tableIt =
           meta.tables(asSchema(schema), null, myTableTypes)) {
      // The metadata iterator can be walked only once; JBIterable.once wraps it for that single
      // pass.
      for (DatabaseMetaDataWrapper.Table table : JBIterable.once(tableIt)) {
        myIndicator.checkCanceled();
        myHelper.createTable(schema, table);
      }
    }
    catch (SQLException e) {
      myErrorSink.consume("Failed to retrieve tables in " + MetaDataUtil.qName(schema), e);
    }

    families.forEach(JdbcIntrospector::cleanupFamily);
  }

  @NotNull
  private JBIterable<ModFamily<? extends BasicModTableOrView>> getTableFamilies(@NotNull BasicModSchema schema) {
    // Table and view kinds plus sequences and synonyms, narrowed to the kinds the driver reports;
    // families of kinds left out are neither marked nor cleaned, so their children stay as they
    // were.
    JBIterable<ObjectKind> kinds = JBIterable.from(ModelConsts.TABLE_OR_VIEW_KINDS).append(ObjectKind.SEQUENCE).append(ObjectKind.SYNONYM);
    if (myTableKinds != null) {
      kinds = kinds.filter(myTableKinds::contains);
    }
    // Kinds whose family does not exist in this schema are dropped by the not-null filter.
    return kinds.<ModFamily<? extends BasicModTableOrView>>transform(kind -> JdbcIntrospectorLegacyModelUtils.familyOf(schema, kind)).filter(Conditions.notNull());
  }

  // Applies only to plain tables that have a key family. The cleanup flag lets a caller delay
  // removal of keys that were not reported, as the third pass of introspectSchemasByCatalogs does.
  public void introspectTableKeys(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModTableOrView table, boolean cleanup) {
    ModFamily<?> keys = table.familyOf(ObjectKind.KEY);
    if (table.getKind() != ObjectKind.TABLE || keys == null) return;

    myIndicator.checkCanceled();
    myIndicator.setText(DatabaseBundle.message("progress.text.keys.in", MetaDataUtil.qName(table)));

    keys.markChildrenAsSyncPending();
    // The grouping iterator yields each key with its columns grouped under it, and the helper
    // consumes it whole.
    try (ClosableIt.GroupingIt<DatabaseMetaDataWrapper.TableKey, DatabaseMetaDataWrapper.TableKeyColumn> keyIt =
           meta.tableKeys(myHelper.asTable(table))) {
      myHelper.createKeys(table, keyIt);
    }
    catch (Exception ex) {
      myErrorSink.consume(MetaDataUtil.qName(table), ex);
    }

    if (cleanup) cleanupFamily(keys);
  }

  // Same mark-and-sweep as the keys, but foreign keys are always cleaned right away.
  public void introspectTableForeignKeys(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModTableOrView table) {
    ModFamily<?> fKeys = table.familyOf(ObjectKind.FOREIGN_KEY);
    if (table.getKind() != ObjectKind.TABLE || fKeys == null) return;

    myIndicator.checkCanceled();
    myIndicator.setText(DatabaseBundle.message("progress.text.foreign.keys.in", MetaDataUtil.qName(table)));

    fKeys.markChildrenAsSyncPending();
    try (final ClosableIt.GroupingIt<DatabaseMetaDataWrapper.TableFKey, DatabaseMetaDataWrapper.TableFKeyColumn> fkColumnIt =
           meta.tableFKeyColumns(myHelper.asTable(table))) {
      myHelper.createForeignKeys(table, fkColumnIt);
    }
    catch (Exception ex) {
      myErrorSink.consume(MetaDataUtil.qName(table), ex);
    }

    cleanupFamily(fKeys);
  }

  // After the index list is refreshed, each key that was reported in this run is linked to an
  // index with exactly the same column names, in the same order.
  private void introspectTableIndices(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModTableOrView table) {
    ModFamily<?> indices = table.familyOf(ObjectKind.INDEX);
    if (table.getKind() != ObjectKind.TABLE || indices == null) return;

    myIndicator.checkCanceled();
    myIndicator.setText(DatabaseBundle.message("progress.text.indices.in", MetaDataUtil.qName(table)));

    indices.markChildrenAsSyncPending();
    try (ClosableIt.GroupingIt<DatabaseMetaDataWrapper.TableIndex, DatabaseMetaDataWrapper.TableIndexColumn> indexColumnIt =
           meta.tableIndexColumns(myHelper.asTable(table))) {
      myHelper.createIndices(table, indexColumnIt);
    }
    catch (Exception ex) {
      myErrorSink.consume(MetaDataUtil.qName(table), ex);
    }
    cleanupFamily(indices);

    // For example, a primary key on (id, kind) gets an underlying-index reference to an index
    // whose columns are also (id, kind).
    for (BasicModKey key : table.getKeys()) {
      // Keys still sync-pending were not reported in this run and are removed by the caller's
      // later cleanup, so they are not linked.
      if (key.isSyncPending()) continue;
      BasicModIndex index = table.getIndices().find(idx -> idx.getColNames().equals(key.getColNames()));
      key.setUnderlyingIndexRef(BasicNameReference.create(DasUtil.getName(index)));
    }
  }

  // Collects the schema's table-like objects by name and reads the columns of all of them in one
  // metadata call limited to those names. The grouping iterator then yields each table with its
  // column group.
  public void introspectColumnsInSchema(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModSchema schema) {
    myIndicator.checkCanceled();
    myIndicator.setText(DatabaseBundle.message("progress.text.table.columns.in", MetaDataUtil.qName(schema)));

    JBIterable<BasicModTableOrView> tables =
      getTableFamilies(schema).flatten(family -> family).filter(BasicModTableOrView.class);

    Map<String, BasicModTableOrView> name2Table = new HashMap<>();
    for (BasicModTableOrView table : tables) {
      markChildrenAsSyncPending(JdbcIntrospectorLegacyModelUtils.familyOf(table, ObjectKind.COLUMN));
      // Keyed only by name, so when two table-like objects share a name the one visited later
      // wins, and only it receives columns.
      name2Table.put(table.getName(), table);
    }
    try (ClosableIt.GroupingIt<DatabaseMetaDataWrapper.Table, DatabaseMetaDataWrapper.TableColumn> columnIt =
           meta.tableColumns(asSchema(schema), null, name2Table.keySet())) {
      for (DatabaseMetaDataWrapper.Table table : JBIterable.once(columnIt)) {
        myIndicator.checkCanceled();
        myHelper.createColumns(name2Table.get(table.name), columnIt.groupIt());
      }
    }
    catch (SQLException e) {
      myErrorSink.consume(MetaDataUtil.qName(schema), e);
    }

    for (BasicModTableOrView table : tables) {
      cleanupFamily(table.familyOf(ObjectKind.COLUMN));
    }
  }

  // Object-type attributes follow the column pattern: name map, one grouped metadata call, then a
  // sweep per type. Schemas with no object types return before any progress text or query.
  private void introspectTypeAttributesInSchema(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModSchema schema) {
    myIndicator.checkCanceled();

    ModNamingFamily<?> types = JdbcIntrospectorLegacyModelUtils.familyOf(schema, ObjectKind.OBJECT_TYPE);
    if (types == null || types.isEmpty()) return;

    myIndicator.setText(DatabaseBundle.message("progress.text.type.attributes.in", MetaDataUtil.qName(schema)));

    Map<String, BasicModElement> name2Type = new HashMap<>();
    for (BasicModElement type : types) {
      markChildrenAsSyncPending(JdbcIntrospectorLegacyModelUtils.familyOf(type, ObjectKind.OBJECT_ATTRIBUTE));
      name2Type.put(type.getName(), type);
    }
    try (final ClosableIt.GroupingIt<DatabaseMetaDataWrapper.UserDefinedType, DatabaseMetaDataWrapper.UserDefinedTypeAttribute> attrIt =
           meta.userDefinedTypeAttributes(asSchema(schema), null, name2Type.keySet())) {
      for (DatabaseMetaDataWrapper.UserDefinedType type : JBIterable.once(attrIt)) {
        myIndicator.checkCanceled();
        myHelper.createUserDefinedTypeAttributes(name2Type.get(type.name), attrIt.groupIt());
      }
    }
    catch (SQLException e) {
      myErrorSink.consume(MetaDataUtil.qName(schema), e);
    }

    for (BasicModElement type : types) {
      cleanupFamily(type.familyOf(ObjectKind.OBJECT_ATTRIBUTE));
    }
  }

  @NotNull
  private DatabaseMetaDataWrapper.Schema asSchema(@NotNull BasicModSchema schema) {
    DatabaseMetaDataWrapper.Schema s = myHelper.asSchema(schema);
    if (s.database == null) s.database = database;
    return s;
  }

  // Routine arguments are matched back to model routines through the helper's RoutineMap, whose
  // guessType is passed to the metadata call as a callback. Argument families are swept per
  // routine, and the routine families are sorted again once all arguments are attached.
  private void introspectPrototypesInSchema(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModSchema schema) {
    myIndicator.checkCanceled();
    myIndicator.setText(DatabaseBundle.message("progress.text.prototypes.in", MetaDataUtil.qName(schema)));

    JBIterable<ModFamily<?>> routineFamilies = getRoutineFamilies(schema);
    JBIterable<BasicModRoutine> routines = routineFamilies.flatten(family -> family).filter(BasicModRoutine.class);

    JdbcIntrospectorHelper.RoutineMap map = myHelper.createRoutineMap();

    for (BasicModRoutine routine : routines) {
      markChildrenAsSyncPending(JdbcIntrospectorLegacyModelUtils.familyOf(routine, ObjectKind.ARGUMENT));
      map.put(routine);
    }
    try (ClosableIt.GroupingIt<DatabaseMetaDataWrapper.Routine, DatabaseMetaDataWrapper.RoutineArgument> argumentIt =
           meta.routineArguments(asSchema(schema), null, map::guessType)) {
      for (DatabaseMetaDataWrapper.Routine routine : JBIterable.once(argumentIt)) {
        myIndicator.checkCanceled();
        myHelper.createArguments(map.get(routine), argumentIt.groupIt());
      }
    }
    catch (SQLException e) {
      myErrorSink.consume(MetaDataUtil.qName(schema), e);
    }

    for (BasicModRoutine routine : routines) {
      cleanupFamily(routine.familyOf(ObjectKind.ARGUMENT));
    }

    routineFamilies.forEach(ModFamily::sort);
  }

  // Lists every routine of the schema, with no name filter, into the routine families and the
  // routine families inside packages.
  private void introspectRoutinesInSchema(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModSchema schema) {
    myIndicator.checkCanceled();
    myIndicator.setText(DatabaseBundle.message("progress.text.routine.list.in", MetaDataUtil.qName(schema)));

    JBIterable<ModFamily<?>> routineFamilies = getRoutineFamilies(schema);
    routineFamilies.forEach(ModFamily::markChildrenAsSyncPending);

    try (ClosableIt<? extends DatabaseMetaDataWrapper.Routine> routineIt =
           meta.routines(asSchema(schema), null, null)) {
      for (DatabaseMetaDataWrapper.Routine routine : JBIterable.once(routineIt)) {
        myIndicator.checkCanceled();
        myHelper.createRoutine(schema, routine);
      }
    }
    catch (SQLException e) {
      myErrorSink.consume("Failed to retrieve routines in " + MetaDataUtil.qName(schema), e);
    }

    routineFamilies.forEach(JdbcIntrospector::cleanupFamily);
  }

  // Only for Sybase and only for a schema named "dbo" in any letter case, such as "DBO": every
  // type from meta.types() is created there as an alias type. All other schemas get nothing from
  // this step.
  private void introspectAdditionalTypes(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModSchema schema) {
    ObjectKind target = null;
    String scName = schema.getName();
    if (myHelper.getDbms().isSybase() && "dbo".equalsIgnoreCase(scName)) target = ObjectKind.ALIAS_TYPE;

    if (target != null) {
      try (ClosableIt<? extends DatabaseMetaDataWrapper.Type> typesIt =
             meta.types()) {
        for (DatabaseMetaDataWrapper.Type type : JBIterable.once(typesIt)) {
          myIndicator.checkCanceled();
          myHelper.createType(schema, type, target);
        }
      }
      catch (SQLException e) {
        myErrorSink.consume("Failed to retrieve types in " + MetaDataUtil.qName(schema), e);
      }
    }
  }

  // Stops early when the schema has no user-defined type family. The additional types are created
  // before the sweep, so they count as seen and are not removed.
  private void introspectTypesInSchema(@NotNull DatabaseMetaDataWrapper meta, @NotNull BasicModSchema schema) {
    myIndicator.checkCanceled();
    myIndicator.setText(DatabaseBundle.message("progress.text.types.list.in", MetaDataUtil.qName(schema)));

    JBIterable<ModFamily<?>> userDefinedTypeFamilies = getUserDefinedTypeFamilies(schema);
    if (userDefinedTypeFamilies.isEmpty()) return;

    userDefinedTypeFamilies.forEach(ModFamily::markChildrenAsSyncPending);

    try (ClosableIt<? extends DatabaseMetaDataWrapper.UserDefinedType> userDefinedTypesIt =
           meta.userDefinedTypes(asSchema(schema), null)) {
      for (DatabaseMetaDataWrapper.UserDefinedType userDefinedType : JBIterable.once(userDefinedTypesIt)) {
        myIndicator.checkCanceled();
        myHelper.createUserDefinedType(schema, userDefinedType);
      }
    }
    catch (SQLException e) {
      myErrorSink.consume("Failed to retrieve user types in " + MetaDataUtil.qName(schema), e);
    }

    introspectAdditionalTypes(meta, schema);

    userDefinedTypeFamilies.forEach(JdbcIntrospector::cleanupFamily);
  }

  // Database name taken from the first schema row when the model root holds schemas directly;
  // asSchema uses it as a fallback catalog. It stays null until such a row is read.
  private String database;

  // A database family on the root takes precedence; a root with only a schema family refreshes
  // schemas with no databases; a root with neither cannot be introspected and throws.
  private void introspectDatabaseList(@NotNull DatabaseMetaDataWrapper meta) {
    if (getModel().getRoot().familyOf(ObjectKind.DATABASE) != null) {
      introspectDatabaseListImpl(meta);
    }
    else if (getModel().getRoot().familyOf(ObjectKind.SCHEMA) != null) {
      introspectSchemaList(meta, JBIterable.empty());
    }
    else {
      throw new GenericIntrospectionException("Model does not contain database/schema namespace", null);
    }
  }

  // When the driver lists databases, missing ones are removed, current flags are updated, and
  // schema lists are refreshed only for the current database and those in scope. When it lists
  // none, the existing databases are not swept and schemas are refreshed with no databases.
  private void introspectDatabaseListImpl(@NotNull DatabaseMetaDataWrapper meta) {
    ModNamingFamily<?> databases = JdbcIntrospectorLegacyModelUtils.familyOf((BasicModElement)getModel().getRoot(), ObjectKind.DATABASE);
    if (databases == null) return;
    databases.markChildrenAsSyncPending();

    boolean haveDb;
    try (ClosableIt<String> dbIt = meta.databases()) {
      haveDb = fillDatabases(dbIt);
    }
    catch (SQLException e) {
      throw new GenericIntrospectionException("Failed to retrieve databases", e);
    }
    // For example, with databases a and b where a is current and the scope names only b, both get
    // their schema lists refreshed; a third database c outside the scope keeps its old schemas.
    if (haveDb) {
      cleanupFamily(databases);
      updateDatabaseFlags(databases);

      introspectSchemaList(meta,
                           JBIterable.from(databases)
                             .filter(BasicModDatabase.class)
                             .filter(db -> db.isCurrent() || isIntrospected(db))
      );
    }
    else {
      introspectSchemaList(meta, JBIterable.empty());
      updateDatabaseFlags(databases);
    }
  }

  // Marks the schemas of the given databases and reads schemas for their names. With no databases
  // in schema-as-database mode, the catalog names from meta.databases() are used instead. Schemas
  // of given databases that were not reported are then removed.
  private void introspectSchemaList(@NotNull DatabaseMetaDataWrapper meta, @NotNull JBIterable<BasicModDatabase> databases) {
    for (BasicModDatabase db : databases) {
      db.getSchemas().markChildrenAsSyncPending();
    }

    JBIterable<String> dbs = databases.transform(DasUtil.TO_NAME);
    if (databases.isEmpty() && myHelper.isSchemaDbMode()) {
      try (ClosableIt<String> dbIt = meta.databases()) {
        dbs = JBIterable.from(ContainerUtil.collect(dbIt));
      }
      catch (SQLException e) {
        throw new GenericIntrospectionException("Failed to retrieve schemas", e);
      }
    }

    try (ClosableIt<DatabaseMetaDataWrapper.Schema> schemaIt = meta.schemas(dbs)) {
      fillSchemas(schemaIt);
    }
    catch (SQLException e) {
      throw new GenericIntrospectionException("Failed to retrieve schemas", e);
    }

    for (BasicModDatabase db : databases) {
      cleanupFamily(db.getSchemas());
    }
  }

  @Nullable
  private <T extends BasicNamespace> T getCurrentOrSole(@NotNull Iterable<? extends T> namespaces) {
    JBIterable<? extends T> nsp = JBIterable.from(namespaces);
    T current = nsp.filter(ns -> isCurrent(ns)).first();
    if (current != null) return current;
    if (nsp.size() == 1) return nsp.first();
    return null;
  }

  // Handles two model shapes: a root schema family, or schemas nested under databases created on
  // demand from each row's database name. Every family touched is collected once and swept and
  // flagged after all rows are read.
  private void fillSchemas(Iterator<DatabaseMetaDataWrapper.Schema> schemaIt) {
    Set<ModNamingFamily<? extends BasicModSchema>> schemaFamilies = new LinkedHashSet<>();
    ModNamingFamily<? extends BasicModSchema> root = JdbcIntrospectorLegacyModelUtils.familyOf((BasicModElement)getModel().getRoot(), ObjectKind.SCHEMA);
    if (root != null) {
      root.markChildrenAsSyncPending();
      schemaFamilies.add(root);
    }
    for (DatabaseMetaDataWrapper.Schema schema : JBIterable.once(schemaIt)) {
      if (root == null) {
        BasicModDatabase database = myHelper.createDatabase(schema.database);
        ModNamingFamily<? extends BasicModSchema> schemas = database == null ? null : JdbcIntrospectorLegacyModelUtils.familyOf(database, ObjectKind.SCHEMA);
        // The set's add succeeds only on first sight of a family, so it is marked once; marking it
        // again after rows were added would make those new schemas pending and then remove them.
        if (schemas != null && schemaFamilies.add(schemas)) schemas.markChildrenAsSyncPending();
      }
      else {
        if (database == null) database = schema.database;
      }
      myHelper.createSchema(schema);
    }
    schemaFamilies.forEach(schemas -> {
      cleanupFamily(schemas);
      updateSchemaFlags(schemas);
    });
  }

  // Flags change only when a current or sole schema is found; otherwise the existing current flags
  // are left as they were.
  private void updateSchemaFlags(ModNamingFamily<? extends BasicModSchema> schemas) {
    BasicModSchema curSc = getCurrentOrSole(schemas);
    if (curSc != null) {
      schemas.forEach(s -> s.setCurrent(false));
      curSc.setCurrent(true);
    }
  }

  private boolean inScope(@NotNull BasicElement e) {
    return DataSourceSchemaMapping.matches(myOptions.getScope(), e);
  }

  private boolean isIntrospected(@NotNull BasicElement e) {
    // In scope explicitly, or, when the options give no scope at all, matched by the default scope
    // of the model's root type.
    return inScope(e) || getOptions().getScope().isEmpty() && DataSourceSchemaMapping.matches(getDefaultScope(), e);
  }

  // Creates a database for each name and returns whether there was at least one.
  private boolean fillDatabases(Iterator<String> dbIt) {
    boolean empty = true;
    for (String db : JBIterable.once(dbIt)) {
      empty = false;
      myHelper.createDatabase(db);
    }
    return !empty;
  }

  // Unlike updateSchemaFlags, this always clears every flag first, so when neither a current nor a
  // sole database exists, none stays current.
  private void updateDatabaseFlags(ModNamingFamily<?> root) {
    JBIterable<BasicModMateDatabase> databases = JBIterable.from(root).filter(BasicModMateDatabase.class);
    BasicModMateDatabase curDb = getCurrentOrSole(databases);
    for (BasicModMateDatabase database : databases) {
      database.setCurrent(false);
    }
    if (curDb != null) {
      curDb.setCurrent(true);
    }
  }

  private boolean isCurrent(@Nullable BasicNamespace nsp) {
    if (nsp instanceof BasicDatabase) return isCurrent((BasicDatabase)nsp);
    if (nsp instanceof BasicSchema) return isCurrent((BasicSchema)nsp);
    return false;
  }

  private boolean isCurrent(@Nullable BasicDatabase db) {
    return db != null && myInfo != null && db.getName().equals(myInfo.databaseName);
  }

  private boolean isCurrent(@Nullable BasicSchema sc) {
    if (sc != null && myInfo != null) {
      // In schema-as-database mode a schema is current when its name equals the connection's
      // database name.
      if (myHelper.isSchemaDbMode()) {
        return sc.getName().equals(myInfo.databaseName);
      }
      else {
        // Otherwise the connection's schema name is used, falling back to the user name only when
        // no schema name is known; for example with no schema name and user "app", the schema
        // "app" is current.
        return sc.getName().equals(myInfo.schemaName) || myInfo.schemaName == null && sc.getName().equals(myInfo.userName);
      }
    }
    return false;
  }


  @NotNull
  private DatabaseMetaDataWrapper createMeta() {
    if (myConnection == null) throw new GenericIntrospectionException("Failed to get connection", null);

    try {
      RemoteDatabaseMetaData metaData = myConnection.getRemoteMetaData();
      if (metaData == null) {
        throw new GenericIntrospectionException("Connection#getMetaData() returns null. No introspection could be performed", null);
      }
      return DatabaseMetaDataWrapper
        .create(myConnection, metaData)
        .withErrorSink(myErrorSink)
        ;
    }
    catch (SQLException e) {
      throw new GenericIntrospectionException("Failed to retrieve meta data", e);
    }
  }

  @NotNull
  public JBIterable<BasicModSchema> schemas(@Nullable BasicNamespace... namespaces) {
    JBTreeTraverser<DasObject> traverser = getModel().traverser();
    if (namespaces != null && namespaces.length != 0) {
      traverser = traverser.withRoots(JBIterable.of(namespaces));
    }
    return traverser
      .expand(Conditions.instanceOf(BasicDatabase.class))
      .filter(BasicModSchema.class)
      .filter(schema -> isIntrospected(schema) || namespaces != null && ArrayUtil.indexOf(namespaces, schema) != -1);
  }

  @NotNull
  public JBIterable<ModFamily<?>> getRoutineFamilies(@NotNull BasicModSchema schema) {
    JBIterable<ModFamily<?>> routineFamilies = JBIterable.of(schema.familyOf(ObjectKind.ROUTINE));
    ModFamily<?> packages = schema.familyOf(ObjectKind.PACKAGE);
    if (packages != null) {
      JBIterable<ModFamily<?>> pkg = JBIterable.of(packages);
      routineFamilies = routineFamilies.append(
        pkg.append(
          pkg.flatten(family -> family)
            .transform(element -> ((BasicModElement)element).familyOf(ObjectKind.ROUTINE))
            .filter(Conditions.notNull()))
      );
    }
    return routineFamilies;
  }

  @NotNull
  public JBIterable<ModFamily<?>> getUserDefinedTypeFamilies(@NotNull BasicModSchema schema) {
    return JBIterable.of(
        ObjectKind.ALIAS_TYPE, ObjectKind.COLLECTION_TYPE, ObjectKind.OBJECT_TYPE, ObjectKind.TABLE_TYPE
      )
      .transform(schema::familyOf)
      .filter(Conditions.notNull());
  }

  private static void markChildrenAsSyncPending(@Nullable ModFamily f) {
    if (f == null) return;
    f.markChildrenAsSyncPending();
  }

  // Removes children still marked sync-pending and then sorts what remains; a null family is
  // ignored.
  private static void cleanupFamily(@Nullable ModFamily f) {
    if (f == null) return;
    f.removeSyncPendingChildren();
    f.sort();
  }

  public void introspectSessionState() {
    // Copies the connection's server version into the model root, so a connection must be
    // attached.
    getModel().modify(BasicModRoot.class, root -> root.setServerVersion(myConnection.getVersion()));
  }

  @Override
  public void introspectFragment(@NotNull BasicNamespace namespace, boolean withSources, @NotNull ObjectKind objectKind, @NotNull String... objectNames) {

  }

  @NotNull
  @Override
  public Map<BasicElement, String[]> introspectNativeDefinitions(@NotNull Iterable<? extends BasicElement> elements, boolean withNestedElements) {
    return Collections.emptyMap();
  }

  @Override
  public void introspectServerObjects() {

  }

  @NotNull
  public PairConsumer<String, Throwable> getErrorSink() {
    return myErrorSink;
  }

  public void setErrorSink(@NotNull PairConsumer<String, Throwable> consumer) {
    myErrorSink = consumer;
  }

  private static class GenericIntrospectionException extends DBIntrospectionException {
    GenericIntrospectionException(String message, Throwable cause) {
      super(message, cause);
    }
  }

  // Creates plain JDBC introspectors for any server version; they are neither incremental nor
  // native and report no outdated checks.
  public static class Factory implements DBIntrospector.Factory {
    /**
     * Computed on demand, but every DBMS maps to the same default per-object version instance.
     */
    private static final Map<Dbms, PerObjectVersion> VERSIONS = FactoryMap.create(key -> PerObjectVersion.DEFAULT.INSTANCE);
    private final Dbms myDbms;

    public Factory(@NotNull Dbms dbms) {
      myDbms = dbms;
    }

    @NotNull
    @Override
    public DBIntrospector createIntrospector(@NotNull Dbms dbms, @NotNull Project project, @NotNull ModelFactory modelFactory) {
      return new JdbcIntrospector(dbms, modelFactory);
    }

    @Override
    public boolean isSupported(@NotNull Version version) {
      return true;
    }

    @Override
    public boolean isIncremental() {
      return false;
    }

    @Override
    public boolean isNative() {
      return false;
    }

    @Override
    public int getVersion(@NotNull ObjectKind kind) {
      // Looks up the version by the DBMS given to this factory's constructor, not by any argument.
      return VERSIONS.get(myDbms).get(kind);
    }

    @Override
    public boolean isOutdatedCheckSupported(@Nullable BasicElement e) {
      return false;
    }
  }
}
