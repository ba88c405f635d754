/*
 * Subclasses the introspector's inner BaseNativeRetriever for one database and transaction and
 * overrides the definition lookup with an empty body. A call therefore leaves the result map as it
 * was, whatever elements or nesting flag it gets.
 */
package com.intellij.database.dialects.base.introspector;

import com.intellij.database.layoutedQueries.DBTransaction;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModMateDatabase;
import com.intellij.database.model.basic.BasicModMultiDatabaseRoot;
import com.intellij.database.model.basic.BasicModSchema;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

/** The native retriever of a DBMS that gives no definitions of its own: it puts none. */
public final class BaseMultiDatabaseIntrospectorCreateNativeRetrieverClosure<MR extends BasicModMultiDatabaseRoot, D extends BasicModMateDatabase, S extends BasicModSchema>
  extends BaseMultiDatabaseIntrospector<MR, D, S>.BaseNativeRetriever<D> {
  public BaseMultiDatabaseIntrospectorCreateNativeRetrieverClosure(@NotNull BaseMultiDatabaseIntrospector<MR, D, S> introspector,
                                                                   @NotNull DBTransaction transaction, @NotNull D database) {
    // The qualified super call supplies the enclosing instance that BaseNativeRetriever needs,
    // because it is an inner class of BaseMultiDatabaseIntrospector.
    introspector.super(transaction, database);
  }

  @Override
  public void retrieveNativeDefinitions(@NotNull Iterable<? extends BasicElement> elements, boolean withNestedElements,
                                        @NotNull Map<BasicElement, String[]> result) {
  }
}
