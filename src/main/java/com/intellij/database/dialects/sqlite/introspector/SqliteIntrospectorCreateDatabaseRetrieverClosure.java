/*
 * A SQLite database retriever, declared as an inner class of the single-database introspector's
 * base. Each instance is therefore tied to one enclosing introspector and one transaction.
 */
package com.intellij.database.dialects.sqlite.introspector;

import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospector;
import com.intellij.database.dialects.sqlite.model.SqliteRoot;
import com.intellij.database.dialects.sqlite.model.SqliteSchema;
import com.intellij.database.layoutedQueries.DBTransaction;
import org.jetbrains.annotations.NotNull;

/** The database retriever of SQLite: the schema list (attached databases), then collations, functions and modules. */
public final class SqliteIntrospectorCreateDatabaseRetrieverClosure
  extends BaseSingleDatabaseIntrospector<SqliteRoot, SqliteSchema>.BaseDatabaseRetriever<SqliteRoot> {
  public SqliteIntrospectorCreateDatabaseRetrieverClosure(@NotNull SqliteIntrospector introspector,
                                                          @NotNull DBTransaction transaction, @NotNull SqliteRoot database) {
    // The qualified super call makes the given introspector the enclosing instance that the inner
    // base class needs, and passes the transaction on to it.
    introspector.super(transaction);
  }
}
