/*
 * Describes a materialized view that inherits an options list, is source-aware, and links to a
 * tablespace by reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicMatView;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseMatView extends PgGPlumBaseLikeMatTable, BasicModSourceAware, BasicMatView {
  /**
   * Only the reference is set. getTablespace returns the tablespace it names, or null.
   */
  BasicMetaReferenceId<PgGPlumBaseTablespace> TABLESPACE_REF = BasicMetaReferenceId.create("Tablespace");
  @Nullable PgGPlumBaseTablespace getTablespace();
  @Nullable BasicReference getTablespaceRef();
  void setTablespaceRef(@Nullable BasicReference ref);
}
