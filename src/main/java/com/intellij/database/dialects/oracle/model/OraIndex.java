/*
 * Models an index on an Oracle table, with a bitmap flag and an optional reference to an index
 * type; getTable returns getParent.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface OraIndex extends BasicModIndex, OraInfraIndex {
  BasicMetaPropertyId<Boolean> BITMAP = BasicMetaPropertyId.create("Bitmap");
  /**
   * A reference id rather than a property id: the index type is set as a reference through
   * setIndextypeRef, and getIndextype returns an element that may be null.
   */
  BasicMetaReferenceId<BasicModElement> INDEXTYPE_REF = BasicMetaReferenceId.create("Indextype");
  @Nullable BasicModElement getIndextype();
  @Nullable BasicReference getIndextypeRef();
  @Nullable OraTable getParent();
  default @Nullable OraTable getTable() {
    return getParent();
  }
  boolean isBitmap();
  void setBitmap(boolean bitmap);
  void setIndextypeRef(BasicReference indextypeRef);
}
