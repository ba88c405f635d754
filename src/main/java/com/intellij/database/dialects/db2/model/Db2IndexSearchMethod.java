/*
 * Model view of a Db2 index search method, a named element with an identifier whose parent is an
 * index extension; getIndexExtension only returns getParent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface Db2IndexSearchMethod extends BasicModNamedElement, BasicModIdentifiedElement {
  default @Nullable Db2IndexExtension getIndexExtension() {
    return getParent();
  }
  @Nullable Db2IndexExtension getParent();
  @Nullable Db2Schema getSchema();
}
