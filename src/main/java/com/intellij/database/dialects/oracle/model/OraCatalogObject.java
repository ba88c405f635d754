/*
 * Adds creation and change times to identified Oracle objects, as nullable dates read and written
 * through paired accessors.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

import java.util.Date;

/** An Oracle object with a catalog id and creation and change times. */
public interface OraCatalogObject extends BasicModIdentifiedElement {
  /**
   * Property ids keyed by name; the timestamp accessors below use the same property names.
   */
  BasicMetaPropertyId<Date> CREATED_TIMESTAMP = BasicMetaPropertyId.create("CreatedTimestamp");
  BasicMetaPropertyId<Date> MODIFIED_TIMESTAMP = BasicMetaPropertyId.create("ModifiedTimestamp");
  @Nullable Date getCreatedTimestamp();
  @Nullable Date getModifiedTimestamp();
  void setCreatedTimestamp(Date createdTimestamp);
  void setModifiedTimestamp(Date modifiedTimestamp);
}
