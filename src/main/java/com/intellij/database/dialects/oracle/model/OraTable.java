/*
 * Describes an Oracle table in a schema: its child families of checks, columns, foreign keys,
 * indices, keys, materialized view logs and triggers, plus its storage and role properties.
 * Through OraStoredSchemaObject it also carries a tablespace name. Each property has a
 * BasicMetaPropertyId constant and a getter and setter of the matching name. The organization and
 * table type getters are marked not null, while the cluster name and master table name may be
 * null.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraTableType;
import com.intellij.database.dialects.oracle.model.properties.TableOrganization;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface OraTable extends OraLikeTable, OraStoredSchemaObject, BasicModTable {
  BasicMetaPropertyId<List<String>> CLUSTER_COL_NAMES = BasicMetaPropertyId.create("ClusterColNames");
  BasicMetaPropertyId<String> CLUSTER_NAME = BasicMetaPropertyId.create("ClusterName");
  BasicMetaPropertyId<String> MASTER_TABLE_NAME = BasicMetaPropertyId.create("MasterTableName");
  BasicMetaPropertyId<TableOrganization> ORGANIZATION = BasicMetaPropertyId.create("Organization");
  BasicMetaPropertyId<Boolean> SECONDARY = BasicMetaPropertyId.create("Secondary");
  BasicMetaPropertyId<OraTableType> TABLE_TYPE = BasicMetaPropertyId.create("TableType");
  BasicMetaPropertyId<Boolean> TEMPORARY_PRESERVE = BasicMetaPropertyId.create("TemporaryPreserve");
  @NotNull ModNamingIdentifyingFamily<? extends OraCheck> getChecks();
  @NotNull List<String> getClusterColNames();
  @Nullable String getClusterName();
  /**
   * Columns keep their positions, and each column's parent is this table;
   * OraSequence.getHostTableColumn reads their default expressions.
   */
  @NotNull ModPositioningNamingFamily<? extends OraTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends OraForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends OraIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends OraKey> getKeys();
  @Nullable String getMasterTableName();
  /**
   * Materialized view logs sit in a singleton family, unlike the other children of the table.
   */
  @NotNull ModSingletonFamily<? extends OraMatLog> getMatLogs();
  @NotNull TableOrganization getOrganization();
  @Nullable OraSchema getParent();
  @NotNull OraTableType getTableType();
  @NotNull ModNamingIdentifyingFamily<? extends OraTableTrigger> getTriggers();
  boolean isSecondary();
  boolean isTemporaryPreserve();
  void setClusterColNames(List<String> clusterColNames);
  /**
   * Varargs form of the List setter, taking the same cluster column names as an array.
   */
  void setClusterColNames(String... clusterColNames);
  void setClusterName(String clusterName);
  void setMasterTableName(String masterTableName);
  void setOrganization(TableOrganization organization);
  void setSecondary(boolean secondary);
  void setTableType(OraTableType tableType);
  void setTemporaryPreserve(boolean temporaryPreserve);
}
