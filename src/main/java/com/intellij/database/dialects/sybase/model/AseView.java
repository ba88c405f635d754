/*
 * Models an ASE view. Like AseTable it is a schema object that can hold triggers, but its columns
 * are AseViewColumn elements, and getSchema returns its parent schema.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AseView extends AseLikeTable, BasicModView {
  /**
   * Checks, foreign keys, indices and keys are typed with the general Basic element interfaces
   * here, not with the ASE types that AseTable uses.
   */
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends AseViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  /**
   * Indices use a plain ModFamily, which is neither naming nor positioning.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable AseSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends AseTrigger> getTriggers();
  @Override
  default @Nullable AseSchema getSchema() {
    return getParent();
  }
}
