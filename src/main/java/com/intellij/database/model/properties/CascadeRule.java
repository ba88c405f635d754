package com.intellij.database.model.properties;

/** What a foreign key does to referencing rows when the referenced row is deleted or updated. */
public enum CascadeRule {
  /**
   * Constants are stored by name, so renaming one stops older text from being read.
   */
  restrict,
  no_action,
  cascade,
  set_null,
  set_default
}
