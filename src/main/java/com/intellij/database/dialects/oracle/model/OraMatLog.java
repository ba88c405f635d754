/*
 * Models a materialized view log on an Oracle table. It holds five boolean flags for what the log
 * records, and withOptions builds the text of the WITH clause from four of them.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraMatLog extends BasicModNamedElement {
  /**
   * Property ids for the five flags read by the is methods below.
   */
  BasicMetaPropertyId<Boolean> WITH_NEW_VALUES = BasicMetaPropertyId.create("WithNewValues");
  BasicMetaPropertyId<Boolean> WITH_OBJECT_ID = BasicMetaPropertyId.create("WithObjectId");
  BasicMetaPropertyId<Boolean> WITH_PRIMARY_KEY = BasicMetaPropertyId.create("WithPrimaryKey");
  BasicMetaPropertyId<Boolean> WITH_ROW_ID = BasicMetaPropertyId.create("WithRowId");
  BasicMetaPropertyId<Boolean> WITH_SEQUENCE = BasicMetaPropertyId.create("WithSequence");
  @Nullable OraTable getParent();
  @Nullable OraSchema getSchema();
  default @Nullable OraTable getTable() {
    return getParent();
  }
  /** The WITH clause of the log, e.g. "with primary key, rowid, sequence"; empty when it logs none of these. */
  default @NotNull String withOptions() {
    // Options are added in a fixed order: object id, primary key, rowid, sequence. The new-values
    // flag is not read here.
    List<String> options = new ArrayList<>();
    if (isWithObjectId()) options.add("object id");
    if (isWithPrimaryKey()) options.add("primary key");
    if (isWithRowId()) options.add("rowid");
    if (isWithSequence()) options.add("sequence");
    // Example: with only primary key and rowid set, the list is [primary key, rowid], which is
    // joined with a comma and a space into "with primary key, rowid".
    return options.isEmpty() ? "" : "with " + String.join(", ", options);
  }
  boolean isWithNewValues();
  boolean isWithObjectId();
  boolean isWithPrimaryKey();
  boolean isWithRowId();
  boolean isWithSequence();
  void setWithNewValues(boolean withNewValues);
  void setWithObjectId(boolean withObjectId);
  void setWithPrimaryKey(boolean withPrimaryKey);
  void setWithRowId(boolean withRowId);
  void setWithSequence(boolean withSequence);
}
