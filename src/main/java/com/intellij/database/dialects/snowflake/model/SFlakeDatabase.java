/*
 * Model interface of a Snowflake database under the account root: its schemas as a naming family,
 * a retention time and a transient flag, the last two also named by property ids for the model's
 * metadata.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SFlakeDatabase extends BasicModDatabase, com.intellij.database.model.basic.BasicModMateDatabase, BasicModNamedElement {
  /**
   * The id's name pairs with isTransientDb and setTransientDb below.
   */
  BasicMetaPropertyId<Boolean> TRANSIENT_DB = BasicMetaPropertyId.create("TransientDb");
  @Nullable SFlakeRoot getParent();
  int getRetentionTime();
  void setRetentionTime(int retentionTime);
  @NotNull ModNamingFamily<? extends SFlakeSchema> getSchemas();
  boolean isTransientDb();
  void setTransientDb(boolean transientDb);
  /**
   * The root is simply the parent, so it is null whenever getParent is.
   */
  default @Nullable SFlakeRoot getRoot() {
    return getParent();
  }
  BasicMetaPropertyId<Integer> RETENTION_TIME = BasicMetaPropertyId.create("RetentionTime");
}
