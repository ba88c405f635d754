/*
 * Shared model of Cassandra tables and materialized views: a map of table options keyed by
 * CassTablePropertyKind, and a family of primary keys, of which the create-table producer reads
 * the first.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/** A Cassandra table or materialized view: columns, a primary key and the table options. */
public interface CassLikeTable extends BasicModTableOrView {
  BasicMetaPropertyId<Map<CassTablePropertyKind, String>> PROPERTIES = BasicMetaPropertyId.create("Properties");
  @NotNull Map<CassTablePropertyKind, String> getProperties();
  void setProperties(Map<CassTablePropertyKind, String> properties);
  @NotNull ModNamingFamily<? extends CassKey> getKeys();
  @Override
  default @Nullable CassSchema getSchema() {
    // The cast throws if the parent is no CassSchema; CassTable and CassMatView override this to
    // return their typed parent without a cast.
    return (CassSchema)getParent();
  }
}
