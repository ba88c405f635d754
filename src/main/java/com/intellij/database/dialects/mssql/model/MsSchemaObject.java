package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

import java.util.Date;

/** An object of a schema that sys.objects lists, with its object id and times of creation and last change. */
public interface MsSchemaObject extends BasicModNamedElement, BasicModIdentifiedElement, MsExtendedPropertiesHolder {
  /**
   * Both times are java.util.Date values and nullable, so callers must allow a missing time.
   */
  BasicMetaPropertyId<Date> MODIFIED_TIMESTAMP = BasicMetaPropertyId.create("ModifiedTimestamp");
  BasicMetaPropertyId<Date> CREATED_TIMESTAMP = BasicMetaPropertyId.create("CreatedTimestamp");
  @Nullable Date getCreatedTimestamp();
  void setCreatedTimestamp(Date createdTimestamp);
  @Nullable Date getModifiedTimestamp();
  void setModifiedTimestamp(Date modifiedTimestamp);
}
