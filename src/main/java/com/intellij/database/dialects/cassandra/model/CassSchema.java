/*
 * Models a Cassandra keyspace as a schema: it holds tables, materialized views, user types,
 * functions and aggregates in named families, and keyspace options keyed by
 * CassSchemaPropertyKind, replication and durable writes. Its parent is the root, and a flag named
 * by VIRTUAL records whether the keyspace is virtual.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public interface CassSchema extends BasicModSchema {
  BasicMetaPropertyId<Boolean> VIRTUAL = BasicMetaPropertyId.create("Virtual");
  @NotNull ModNamingFamily<? extends CassAggregate> getAggregates();
  @NotNull ModNamingFamily<? extends CassDefType> getDefTypes();
  @NotNull ModNamingFamily<? extends CassFunction> getFunctions();
  @NotNull ModNamingFamily<? extends CassMatView> getMatViews();
  @Nullable CassRoot getParent();
  /**
   * Option values are held as text, one per kind.
   */
  @NotNull Map<CassSchemaPropertyKind, String> getProperties();
  void setProperties(Map<CassSchemaPropertyKind, String> properties);
  @NotNull ModNamingFamily<? extends CassTable> getTables();
  boolean isVirtual();
  void setVirtual(boolean virtual);
  default @Nullable CassRoot getRoot() {
    return getParent();
  }
  BasicMetaPropertyId<Map<CassSchemaPropertyKind, String>> PROPERTIES = BasicMetaPropertyId.create("Properties");
}
