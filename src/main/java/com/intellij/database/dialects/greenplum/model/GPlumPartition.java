/*
 * Models one partition of a Greenplum local table as a named, identified element. Each setting has
 * a getter, a setter and a BasicMetaPropertyId constant of matching type. The settings are
 * columns, the default flag, start and end values with their inclusive flags, EveryValue, Values,
 * level, order, kind and table id.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface GPlumPartition extends BasicModNamedElement, BasicModIdentifiedElement {
  /**
   * A List<Integer>, matching getColumns_2 and both setColumns overloads.
   */
  BasicMetaPropertyId<List<Integer>> COLUMNS = BasicMetaPropertyId.create("Columns");
  BasicMetaPropertyId<Boolean> DEFAULT_PARTITION = BasicMetaPropertyId.create("DefaultPartition");
  /**
   * START_INCLUSIVE and END_INCLUSIVE pair with START_VALUE and END_VALUE, so each bound is held
   * as a String with a separate flag.
   */
  BasicMetaPropertyId<Boolean> END_INCLUSIVE = BasicMetaPropertyId.create("EndInclusive");
  BasicMetaPropertyId<String> END_VALUE = BasicMetaPropertyId.create("EndValue");
  BasicMetaPropertyId<String> EVERY_VALUE = BasicMetaPropertyId.create("EveryValue");
  /**
   * LEVEL, ORDER and TABLE_ID hold boxed Integers while their accessors use primitive int, so
   * those getters never return null.
   */
  BasicMetaPropertyId<Integer> LEVEL = BasicMetaPropertyId.create("Level");
  BasicMetaPropertyId<Integer> ORDER = BasicMetaPropertyId.create("Order");
  BasicMetaPropertyId<GPlumPartitionKind> PARTITION_KIND = BasicMetaPropertyId.create("PartitionKind");
  BasicMetaPropertyId<Boolean> START_INCLUSIVE = BasicMetaPropertyId.create("StartInclusive");
  BasicMetaPropertyId<String> START_VALUE = BasicMetaPropertyId.create("StartValue");
  BasicMetaPropertyId<Integer> TABLE_ID = BasicMetaPropertyId.create("TableId");
  BasicMetaPropertyId<String> VALUES = BasicMetaPropertyId.create("Values");
  @Nullable GPlumLocalTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * Columns can be set either from a List or from Integer varargs.
   */
  @NotNull List<Integer> getColumns_2();
  void setColumns(@Nullable List<Integer> columns);
  void setColumns(Integer... columns);
  boolean isDefaultPartition();
  void setDefaultPartition(boolean defaultPartition);
  boolean isEndInclusive();
  void setEndInclusive(boolean endInclusive);
  @Nullable String getEndValue();
  void setEndValue(@Nullable String endValue);
  @Nullable String getEveryValue();
  void setEveryValue(@Nullable String everyValue);
  int getLevel();
  void setLevel(int level);
  int getOrder();
  void setOrder(int order);
  @NotNull GPlumPartitionKind getPartitionKind();
  void setPartitionKind(@NotNull GPlumPartitionKind partitionKind);
  boolean isStartInclusive();
  void setStartInclusive(boolean startInclusive);
  @Nullable String getStartValue();
  void setStartValue(@Nullable String startValue);
  int getTableId();
  void setTableId(int tableId);
  @Nullable String getValues();
  void setValues(@Nullable String values);
  /**
   * Alias of getParent.
   */
  default @Nullable GPlumLocalTable getLocalTable() {
    return getParent();
  }
}
