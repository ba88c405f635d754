package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** An element of a Db2 module, which the module may publish. */
public interface Db2ModuleElement extends Db2LikeModuleElement {
  /**
   * Id of the property behind isPublished and setPublished, shared by every module element.
   */
  BasicMetaPropertyId<Boolean> PUBLISHED = BasicMetaPropertyId.create("Published");
  boolean isPublished();
  void setPublished(boolean published);
}
