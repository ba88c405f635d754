/*
 * A Hive schema held by the root. It holds naming families of tables, views, materialized views
 * and persistent functions, and refers to its owner role by name.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HiveSchema extends HiveBaseSchema {
  /**
   * A reference id typed to HiveRole. The schemas reader sets this reference only when the
   * owner-type column reads ROLE, ignoring case, and passes null otherwise.
   */
  BasicMetaReferenceId<HiveRole> OWNER_REF = BasicMetaReferenceId.create("Owner");
  @NotNull ModNamingFamily<? extends HivePersistentFunction> getFunctions();
  @NotNull ModNamingFamily<? extends HiveMatView> getMatViews();
  @Nullable HiveRole getOwner();
  @Nullable BasicReference getOwnerRef();
  void setOwnerRef(BasicReference ref);
  @Nullable HiveRoot getParent();
  @NotNull ModNamingFamily<? extends HiveTable> getTables();
  @NotNull ModNamingFamily<? extends HiveView> getViews();
  default @Nullable HiveRoot getRoot() {
    return getParent();
  }
}
