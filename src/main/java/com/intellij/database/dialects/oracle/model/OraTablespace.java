/*
 * Describes an Oracle tablespace, a child of an OraRoot that holds a positioned family of data
 * files. Its flags, block size, content category, logging mode and status each have a
 * BasicMetaPropertyId constant with a getter and setter of the matching name, and getRoot returns
 * the parent. Schema objects and users refer to a tablespace by its name as a string, not through
 * this element.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraTablespaceContentCategory;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceLogging;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceStatus;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraTablespace extends BasicModNamedElement {
  BasicMetaPropertyId<Boolean> AUTO_SEGMENT_MANAGEMENT = BasicMetaPropertyId.create("AutoSegmentManagement");
  BasicMetaPropertyId<Boolean> BIG_FILE = BasicMetaPropertyId.create("BigFile");
  /**
   * Block size is a primitive int, so its getter cannot report an unset value as null.
   */
  BasicMetaPropertyId<Integer> BLOCK_SIZE = BasicMetaPropertyId.create("BlockSize");
  BasicMetaPropertyId<OraTablespaceContentCategory> CONTENT_CATEGORY = BasicMetaPropertyId.create("ContentCategory");
  BasicMetaPropertyId<Boolean> LOCAL_EXTENT_MANAGEMENT = BasicMetaPropertyId.create("LocalExtentManagement");
  BasicMetaPropertyId<OraTablespaceLogging> LOGGING = BasicMetaPropertyId.create("Logging");
  BasicMetaPropertyId<OraTablespaceStatus> STATUS = BasicMetaPropertyId.create("Status");
  int getBlockSize();
  /**
   * Content category, logging and status may be null; their enum constants carry the text that the
   * database tree shows.
   */
  @Nullable OraTablespaceContentCategory getContentCategory();
  @NotNull ModPositioningNamingFamily<? extends OraDataFile> getDataFiles();
  @Nullable OraTablespaceLogging getLogging();
  @Nullable OraRoot getParent();
  default @Nullable OraRoot getRoot() {
    return getParent();
  }
  @Nullable OraTablespaceStatus getStatus();
  boolean isAutoSegmentManagement();
  boolean isBigFile();
  boolean isLocalExtentManagement();
  void setAutoSegmentManagement(boolean autoSegmentManagement);
  void setBigFile(boolean bigFile);
  void setBlockSize(int blockSize);
  void setContentCategory(OraTablespaceContentCategory contentCategory);
  void setLocalExtentManagement(boolean localExtentManagement);
  void setLogging(OraTablespaceLogging logging);
  void setStatus(OraTablespaceStatus status);
}
