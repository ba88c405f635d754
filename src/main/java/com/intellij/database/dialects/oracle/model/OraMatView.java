/*
 * Models an Oracle materialized view as a table-like, stored, source-aware schema object. Beside
 * columns of its own column type and triggers of its own trigger type, it carries checks, keys,
 * foreign keys and indices typed by the general model interfaces. It also has a refresh method, a
 * refresh mode, and prebuilt and modifiable flags.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMethod;
import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMode;
import com.intellij.database.model.basic.BasicMatView;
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

public interface OraMatView extends OraLikeTable, OraSourceAware, OraStoredSchemaObject, BasicModView, BasicMatView {
  BasicMetaPropertyId<Boolean> MODIFIABLE = BasicMetaPropertyId.create("Modifiable");
  BasicMetaPropertyId<Boolean> PREBUILT = BasicMetaPropertyId.create("Prebuilt");
  BasicMetaPropertyId<OraMatViewRefreshMethod> REFRESH_METHOD = BasicMetaPropertyId.create("RefreshMethod");
  BasicMetaPropertyId<OraMatViewRefreshMode> REFRESH_MODE = BasicMetaPropertyId.create("RefreshMode");
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  /**
   * Columns are narrowed to materialized view columns, whose parent type is a materialized view.
   */
  @NotNull ModPositioningNamingFamily<? extends OraMatViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  /**
   * Indices come as a plain family, unlike the naming families of checks and keys.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable OraSchema getParent();
  /**
   * Refresh method and mode are declared non-null on read, while their setters carry no
   * annotation.
   */
  @NotNull OraMatViewRefreshMethod getRefreshMethod();
  @NotNull OraMatViewRefreshMode getRefreshMode();
  /**
   * Narrows the trigger family of the table-like type to materialized view triggers.
   */
  @NotNull ModNamingIdentifyingFamily<? extends OraMatViewTrigger> getTriggers();
  boolean isModifiable();
  boolean isPrebuilt();
  void setModifiable(boolean modifiable);
  void setPrebuilt(boolean prebuilt);
  void setRefreshMethod(OraMatViewRefreshMethod refreshMethod);
  void setRefreshMode(OraMatViewRefreshMode refreshMode);
}
