package com.intellij.database.dialects.db2.model.properties;

/** What a Db2 XML index does with a value that does not fit its type: ignore it or reject it. */
public enum Db2IndexXmlTypeModel {
  /**
   * Imported by constant name with valueOf, so the name counts, not the order.
   */
  IGNORE_INVALID_VALUES,
  REJECT_INVALID_VALUES
}
