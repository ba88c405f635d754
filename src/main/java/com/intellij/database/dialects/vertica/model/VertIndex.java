/*
 * A Vertica index on a VertTable. It carries two optional text properties, a tokenizer and a
 * stemmer, each with a property id and a getter and setter pair.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.Nullable;

public interface VertIndex extends BasicModIndex, BasicModIdentifiedElement {
  /**
   * Typed String property ids created by name; their names match the getter and setter pairs
   * declared below.
   */
  BasicMetaPropertyId<String> TOKENIZER = BasicMetaPropertyId.create("Tokenizer");
  BasicMetaPropertyId<String> STEMMER = BasicMetaPropertyId.create("Stemmer");
  @Nullable VertTable getParent();
  /**
   * Null when the inherited schema is absent or is not a VertSchema.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  @Nullable String getStemmer();
  void setStemmer(String _v);
  @Nullable String getTokenizer();
  void setTokenizer(String _v);
  /**
   * Returns getParent() unchanged, so both are null together.
   */
  default @Nullable VertTable getTable() {
    return getParent();
  }
}
