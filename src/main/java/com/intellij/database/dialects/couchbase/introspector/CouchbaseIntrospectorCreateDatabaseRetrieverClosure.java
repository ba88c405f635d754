package com.intellij.database.dialects.couchbase.introspector;

import com.intellij.database.dialects.base.introspector.BaseIntrospector;
import com.intellij.database.dialects.couchbase.model.CouchbaseRoot;
import com.intellij.database.dialects.couchbase.model.CouchbaseSchema;
import com.intellij.database.layoutedQueries.DBTransaction;
import org.jetbrains.annotations.NotNull;

/**
 * The database retriever of Couchbase, whose root is its one database: the schema list is read by
 * the introspector itself and the server keeps no objects of its own that the model holds.
 */
public final class CouchbaseIntrospectorCreateDatabaseRetrieverClosure
  extends BaseIntrospector<CouchbaseRoot, CouchbaseRoot, CouchbaseSchema>.AbstractDatabaseRetriever<CouchbaseRoot> {
  private final CouchbaseIntrospector myIntrospector;

  public CouchbaseIntrospectorCreateDatabaseRetrieverClosure(@NotNull CouchbaseIntrospector introspector,
                                                             @NotNull DBTransaction transaction, @NotNull CouchbaseRoot database) {
    // The base retriever is an inner class of BaseIntrospector, so the introspector is passed as
    // its enclosing instance.
    introspector.super(transaction, database);
    myIntrospector = introspector;
  }

  @Override
  public void process() {
    // Schemas are read first, then the server and database objects.
    retrieveSchemas();
    retrieveServerAndDatabaseObjects();
  }

  @Override
  public void retrieveSchemas() {
    myIntrospector.introspectNamespaces();
  }

  /**
   * Left empty: the model holds no server-level objects for Couchbase.
   */
  @Override
  public void retrieveServerAndDatabaseObjects() {
  }
}
