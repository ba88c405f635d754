package com.intellij.database.model.basic;

import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import org.jetbrains.annotations.NotNull;

/** The changeable form of {@link BasicTableOrView}. */
public interface BasicModTableOrView extends BasicTableOrView, BasicModLikeTable {
  /**
   * Property ids whose names match setSystem and setTemporary.
   */
  BasicMetaPropertyId<Boolean> SYSTEM = BasicMetaPropertyId.create("System");
  BasicMetaPropertyId<Boolean> TEMPORARY = BasicMetaPropertyId.create("Temporary");
  void setSystem(boolean system);
  void setTemporary(boolean temporary);

  /** The keys; a kind of table or view that has none gives an empty family. */
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  /** The primary key, or null. */
  default @org.jetbrains.annotations.Nullable BasicModKey getPrimaryKey() {
    // The first key whose isPrimary is true; null when no key is primary, and so also when there
    // are no keys.
    return getKeys().find(BasicKey::isPrimary);
  }

  /** The indices; a kind of table or view that has none gives an empty family. */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
}
