/*
 * Models a data file of an Oracle tablespace: its file id, its sizes, its growth settings, and its
 * availability and online status. Each setting has a typed property id plus a getter and a setter,
 * and getTablespace returns the same value as getParent.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraDataFileAvailabilityStatus;
import com.intellij.database.dialects.oracle.model.properties.OraDataFileOnlineStatus;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraDataFile extends BasicModNamedElement, BasicModArrangedElement {
  BasicMetaPropertyId<Boolean> AUTO_EXTENSIBLE = BasicMetaPropertyId.create("AutoExtensible");
  BasicMetaPropertyId<OraDataFileAvailabilityStatus> AVAILABILITY_STATUS = BasicMetaPropertyId.create("AvailabilityStatus");
  BasicMetaPropertyId<Integer> FILE_ID = BasicMetaPropertyId.create("FileId");
  /**
   * Sizes and growth values are long, while the file id is an int.
   */
  BasicMetaPropertyId<Long> FILE_SIZE = BasicMetaPropertyId.create("FileSize");
  BasicMetaPropertyId<Long> INCREMENT_BY = BasicMetaPropertyId.create("IncrementBy");
  BasicMetaPropertyId<Long> MAX_SIZE = BasicMetaPropertyId.create("MaxSize");
  BasicMetaPropertyId<OraDataFileOnlineStatus> ONLINE_STATUS = BasicMetaPropertyId.create("OnlineStatus");
  BasicMetaPropertyId<Long> USER_SIZE = BasicMetaPropertyId.create("UserSize");
  /**
   * The two status getters may return null; the numeric and boolean getters cannot.
   */
  @Nullable OraDataFileAvailabilityStatus getAvailabilityStatus();
  int getFileId();
  long getFileSize();
  long getIncrementBy();
  long getMaxSize();
  @Nullable OraDataFileOnlineStatus getOnlineStatus();
  /**
   * Nullable, so a file without a parent tablespace yields null here and from getTablespace.
   */
  @Nullable OraTablespace getParent();
  default @Nullable OraTablespace getTablespace() {
    return getParent();
  }
  long getUserSize();
  boolean isAutoExtensible();
  void setAutoExtensible(boolean autoExtensible);
  void setAvailabilityStatus(OraDataFileAvailabilityStatus availabilityStatus);
  void setFileId(int fileId);
  void setFileSize(long fileSize);
  void setIncrementBy(long incrementBy);
  void setMaxSize(long maxSize);
  void setOnlineStatus(OraDataFileOnlineStatus onlineStatus);
  void setUserSize(long userSize);
}
