/*
 * A schema in a Snowflake database. It holds name-keyed families for formats, mat views, routines,
 * sequences, streams, tables, tasks and views. It also has three settings, each with its own
 * property id: managed access, the transient flag and retention time.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SFlakeSchema extends BasicModSchema {
  BasicMetaPropertyId<Boolean> TRANSIENT_SC = BasicMetaPropertyId.create("TransientSc");
  BasicMetaPropertyId<Boolean> MANAGED_ACCESS = BasicMetaPropertyId.create("ManagedAccess");
  @NotNull ModNamingFamily<? extends SFlakeFormat> getFormats();
  boolean isManagedAccess();
  void setManagedAccess(boolean managedAccess);
  @NotNull ModNamingFamily<? extends SFlakeMatView> getMatViews();
  @Nullable SFlakeDatabase getParent();
  /**
   * Retention time is a primitive int, so, unlike the nullable references, it has no null case to
   * express an unset value.
   */
  int getRetentionTime();
  void setRetentionTime(int retentionTime);
  @NotNull ModNamingFamily<? extends SFlakeRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends SFlakeSequence> getSequences();
  @NotNull ModNamingFamily<? extends SFlakeStream> getStreams();
  @NotNull ModNamingFamily<? extends SFlakeTable> getTables();
  @NotNull ModNamingFamily<? extends SFlakeTask> getTasks();
  boolean isTransientSc();
  void setTransientSc(boolean transientSc);
  @NotNull ModNamingFamily<? extends SFlakeView> getViews();
  @Override
  default @Nullable SFlakeDatabase getDatabase() {
    return getParent();
  }
  /**
   * This is the id of the same value that getRetentionTime and setRetentionTime read and write.
   */
  BasicMetaPropertyId<Integer> RETENTION_TIME = BasicMetaPropertyId.create("RetentionTime");
}
