/*
 * Models a view in a schema with its definer and view columns. It also exposes check, key, foreign
 * key and index families typed only with the basic model interfaces. The index family here is a
 * plain family, not a naming one as in MysqlBaseTable.
 */
package com.intellij.database.dialects.mysqlbase.model;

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

public interface MysqlBaseView extends MysqlBaseLikeTable, BasicModView {
  BasicMetaPropertyId<String> DEFINER = BasicMetaPropertyId.create("Definer");
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends MysqlBaseViewColumn> getColumns();
  @Nullable String getDefiner();
  void setDefiner(String definer);
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable MysqlBaseSchema getParent();
  /**
   * As with tables, events and routines, a view's schema is its parent.
   */
  @Override
  default @Nullable MysqlBaseSchema getSchema() {
    return getParent();
  }
}
