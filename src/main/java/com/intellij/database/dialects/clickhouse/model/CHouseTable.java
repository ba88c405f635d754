/*
 * A ClickHouse table with positioned columns and a parent database, which getSchema returns. It
 * also holds a nullable engine name and nullable engine parameters, under the ENGINE and
 * ENGINE_PARAMS property ids.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CHouseTable extends BasicModTable {
  @NotNull ModPositioningNamingFamily<? extends CHouseTableColumn> getColumns();
  @Nullable String getEngine();
  void setEngine(String engine);
  /**
   * When CHouseCreateTable writes the create statement, it appends this text after the engine
   * name, with a space before it unless it opens with a parenthesis.
   */
  @Nullable String getEngineParams();
  void setEngineParams(String engineParams);
  @Nullable CHouseSchema getParent();
  @Override
  default @Nullable CHouseSchema getSchema() {
    return getParent();
  }
  BasicMetaPropertyId<String> ENGINE = BasicMetaPropertyId.create("Engine");
  BasicMetaPropertyId<String> ENGINE_PARAMS = BasicMetaPropertyId.create("EngineParams");
}
