/*
 * Model view of a Db2 synonym, treated as a major object with an identifier and held by a schema;
 * getSchema returns that parent, or null when the synonym is detached.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicModSynonym;

import org.jetbrains.annotations.Nullable;

public interface Db2Synonym extends BasicModSynonym, BasicModIdentifiedElement, BasicModMajorObject {
  @Nullable Db2Schema getParent();
  @Override
  default @Nullable Db2Schema getSchema() {
    return getParent();
  }
}
