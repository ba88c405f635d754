/*
 * The common contract of table-like Hive elements. Each has a naming family of keys and a list of
 * properties, and finds its schema through its parent.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A table-like Hive element: a table, a view or a materialized view. */
public interface HiveLikeTable extends BasicModTableOrView, HiveBaseElementWithProperties {
  @NotNull ModNamingFamily<? extends HiveKey> getKeys();
  @Override
  default @Nullable HiveSchema getSchema() {
    // A null parent passes the cast and yields null, while a parent of any other type makes the
    // cast throw ClassCastException.
    return (HiveSchema)getParent();
  }
}
