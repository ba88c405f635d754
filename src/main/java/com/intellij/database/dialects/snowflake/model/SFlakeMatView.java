/*
 * Model interface of a materialized view. Like a table, it has check, key, foreign key and index
 * families and positioned columns, and it adds a clustering expression beside the secure flag it
 * inherits.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SFlakeMatView extends SFlakeLikeView {
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @Nullable String getClusterBy();
  void setClusterBy(String _value);
  /**
   * Columns are positioned by number as well as by name, so a column can be renewed at a given
   * place.
   */
  @NotNull ModPositioningNamingFamily<? extends SFlakeMatViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable SFlakeSchema getParent();
  /**
   * This narrows getSchema to the parent, already typed as a schema, without the cast the shared
   * view interface uses.
   */
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return getParent();
  }
  BasicMetaPropertyId<String> CLUSTER_BY = BasicMetaPropertyId.create("ClusterBy");
}
