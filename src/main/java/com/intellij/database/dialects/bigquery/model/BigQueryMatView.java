/*
 * A BigQuery materialized view: a table-like view with its own family of columns and two refresh
 * settings, a flag and an interval in minutes. Like a plain view, it exposes check, key, foreign
 * key and index families. The flag can be read either as isEnableRefresh or through the get-named
 * default, and both return the same value.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BigQueryMatView extends BigQueryLikeTable, BasicModView {
  /**
   * The interval is a double, so fractional minutes such as 1.5 can be held.
   */
  BasicMetaPropertyId<Double> REFRESH_INTERVAL_MINUTES = BasicMetaPropertyId.create("RefreshIntervalMinutes");
  BasicMetaPropertyId<Boolean> ENABLE_REFRESH = BasicMetaPropertyId.create("EnableRefresh");
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  /**
   * This is a positioning family, so columns are kept both by ordinal position and by name.
   */
  @NotNull ModPositioningNamingFamily<? extends BigQueryMatViewColumn> getColumns();
  boolean isEnableRefresh();
  void setEnableRefresh(boolean enableRefresh);
  /** {@link #isEnableRefresh()}, by the name the introspector's view options use. */
  default boolean getEnableRefresh() {
    return isEnableRefresh();
  }
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable BigQuerySchema getParent();
  double getRefreshIntervalMinutes();
  void setRefreshIntervalMinutes(double refreshIntervalMinutes);
  /**
   * Overrides BigQueryLikeTable's default with the typed parent, so no cast is needed here; the
   * result is null when getParent is null.
   */
  @Override
  default @Nullable BigQuerySchema getSchema() {
    return getParent();
  }
}
