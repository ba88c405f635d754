/*
 * Declares a table of the PostgreSQL and Greenplum model that also keeps two collections of object
 * ids: ancestor ids as a list, so their order and any repeats are kept, and successor ids as a
 * set.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Set;

public interface PgGPlumBaseTable extends PgGPlumBaseLikeMatTable, BasicModTable {
  BasicMetaPropertyId<List<Long>> ANCESTOR_IDS = BasicMetaPropertyId.create("AncestorIds");
  BasicMetaPropertyId<Set<Long>> SUCCESSOR_IDS = BasicMetaPropertyId.create("SuccessorIds");
  @NotNull List<Long> getAncestorIds();
  @NotNull Set<Long> getSuccessorIds();
  /**
   * The setter accepts null, but getAncestorIds is declared never to return null, so callers can
   * read it without a null check.
   */
  void setAncestorIds(@Nullable List<Long> ancestorIds);
  void setSuccessorIds(@Nullable Set<Long> value);
}
