/*
 * A view in a Hive schema that is both table-like and a view. It narrows its child families in the
 * same way as HiveMatView, and it can also carry source errors.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HiveView extends HiveLikeTable, BasicModView {
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends HiveViewColumn> getColumns();
  /**
   * Because this setter takes varargs, a call with no arguments passes an empty array.
   */
  void setErrors(SourceError... errors);
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  /**
   * Indices form a plain family here, not a naming family as on HiveTable.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends HiveKey> getKeys();
  @Nullable HiveSchema getParent();
  @Override
  default @Nullable HiveSchema getSchema() {
    return getParent();
  }
}
