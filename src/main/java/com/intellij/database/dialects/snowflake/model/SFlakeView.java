/*
 * A view in a Snowflake schema, built on SFlakeLikeView, that exposes its columns in order along
 * with checks, keys, foreign keys and indices.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SFlakeView extends SFlakeLikeView {
  /**
   * Only the columns family has a Snowflake element type. The other four families use the basic
   * model types, so code that reads them gets no Snowflake-specific members.
   */
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends SFlakeViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable SFlakeSchema getParent();
  /**
   * getSchema is answered from getParent, so a view with no parent has no schema.
   */
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return getParent();
  }
}
