/*
 * A Vertica table in a VertSchema. Besides its positioned columns, it holds checks, foreign keys,
 * indices, keys and projections, each as a ModNamingIdentifyingFamily whose element type returns
 * VertTable from getParent(). A flex flag has its own property id and a getter and setter.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VertTable extends BasicModTable, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> FLEX = BasicMetaPropertyId.create("Flex");
  @NotNull ModNamingIdentifyingFamily<? extends VertCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends VertTableColumn> getColumns();
  boolean isFlex();
  void setFlex(boolean flex);
  @NotNull ModNamingIdentifyingFamily<? extends VertForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends VertIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends VertKey> getKeys();
  @Nullable VertSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends VertProjection> getProjections();
  @Override
  default @Nullable VertSchema getSchema() {
    return getParent();
  }
}
