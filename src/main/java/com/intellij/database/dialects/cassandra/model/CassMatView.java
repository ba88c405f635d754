/*
 * Models a Cassandra materialized view: a table-like element whose base table is held only as a
 * name and whose filter is a where clause kept as text. It narrows the columns, keys and parent of
 * CassLikeTable and BasicModView to Cassandra types, while checks, foreign keys and indices keep
 * the general types. alterTable writes its alter statement with the table term the helper picks
 * for it.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CassMatView extends CassLikeTable, BasicModView {
  BasicMetaPropertyId<String> WHERE_CLAUSE = BasicMetaPropertyId.create("WhereClause");
  BasicMetaPropertyId<String> BASE_TABLE_NAME = BasicMetaPropertyId.create("BaseTableName");
  @Nullable String getBaseTableName();
  void setBaseTableName(String baseTableName);
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends CassMatViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends CassKey> getKeys();
  @Nullable CassSchema getParent();
  /**
   * The where clause is held as one text, with no parsed form.
   */
  @Nullable String getWhereClause();
  void setWhereClause(String whereClause);
  @Override
  default @Nullable CassSchema getSchema() {
    return getParent();
  }
}
