/*
 * Extends the table with a persistence value, a with-oids flag and a tablespace linked by
 * reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseLocalTable extends PgGPlumBaseTable {
  BasicMetaPropertyId<PgPersistence> PERSISTENCE = BasicMetaPropertyId.create("Persistence");
  /**
   * Only the reference is settable. getTablespace returns the tablespace it names, which may be
   * null.
   */
  BasicMetaReferenceId<PgGPlumBaseTablespace> TABLESPACE_REF = BasicMetaReferenceId.create("Tablespace");
  BasicMetaPropertyId<Boolean> WITH_OIDS = BasicMetaPropertyId.create("WithOids");
  /**
   * Declared non-null in both getter and setter, so a persistence value must always be present.
   */
  @NotNull PgPersistence getPersistence();
  @Nullable PgGPlumBaseTablespace getTablespace();
  @Nullable BasicReference getTablespaceRef();
  boolean isWithOids();
  void setPersistence(@NotNull PgPersistence value);
  void setTablespaceRef(@Nullable BasicReference tablespaceRef);
  void setWithOids(boolean value);
}
