/*
 * Index under a local table or a materialized view, both of which are PgLikeStoredTable. It has an
 * access method, a tablespace, ancestor ids and class, collation and included-column lists.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgIndex extends PgGPlumBaseIndex, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Identifier of the ancestor-id list, typed as a List of Long.
   */
  BasicMetaPropertyId<List<Long>> ANCESTOR_IDS = BasicMetaPropertyId.create("AncestorIds");
  @Nullable PgLikeStoredTable getParent();
  @Nullable PgSchema getSchema();
  @NotNull List<Long> getAncestorIds();
  /**
   * This is one of two setters for the same list: this one takes a nullable List and the next
   * takes varargs, while the getter never returns null.
   */
  void setAncestorIds(@Nullable List<Long> ancestorIds);
  void setAncestorIds(Long... ancestorIds);
  void setClassIds(Long... classIds);
  void setClassNames(String... classNames);
  void setCollationIds(Long... collationIds);
  void setCollationNames(String... collationNames);
  void setIncludedColNames(String... includedColNames);
  @Nullable PgAccessMethod getAccessMethod();
  @Nullable PgTablespace getTablespace();
  default @Nullable PgLikeStoredTable getTable() {
    return getParent();
  }
}
