/*
 * Text properties shared by tables, views and materialized views, each with a property id, a
 * getter and a setter. getSchema returns the parent cast to BigQuerySchema, and each subtype
 * overrides it with its own typed parent.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** A table-like BigQuery element: a table, a view or a materialized view. */
public interface BigQueryLikeTable extends BasicModTableOrView {
  /**
   * Each id's name is its getter's and setter's name without the get or set prefix.
   */
  BasicMetaPropertyId<String> EXPIRATION_TIMESTAMP = BasicMetaPropertyId.create("ExpirationTimestamp");
  BasicMetaPropertyId<String> FRIENDLY_NAME = BasicMetaPropertyId.create("FriendlyName");
  BasicMetaPropertyId<String> LABELS = BasicMetaPropertyId.create("Labels");
  @Nullable String getExpirationTimestamp();
  void setExpirationTimestamp(@Nullable String expirationTimestamp);
  @Nullable String getFriendlyName();
  void setFriendlyName(@Nullable String friendlyName);
  @Nullable String getLabels();
  void setLabels(@Nullable String labels);
  @Override
  default @Nullable BigQuerySchema getSchema() {
    return (BigQuerySchema)getParent();
  }
}
