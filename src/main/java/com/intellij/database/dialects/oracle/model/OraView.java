/*
 * Describes an Oracle view in a schema: its source text and dependency ids from OraSourceAware, a
 * modifiable flag, and families of columns, checks, foreign keys, indices, keys and triggers.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraView extends OraLikeTable, OraSourceAware, BasicModView {
  BasicMetaPropertyId<Boolean> MODIFIABLE = BasicMetaPropertyId.create("Modifiable");
  /**
   * Unlike OraTable, checks, foreign keys, indices and keys are typed by the basic model's element
   * types, and indices sit in a plain family without naming.
   */
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends OraViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable OraSchema getParent();
  /**
   * Triggers are OraViewTrigger, whose parent is this view.
   */
  @NotNull ModNamingIdentifyingFamily<? extends OraViewTrigger> getTriggers();
  boolean isModifiable();
  void setModifiable(boolean modifiable);
}
