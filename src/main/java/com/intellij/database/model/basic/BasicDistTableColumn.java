package com.intellij.database.model.basic;

/** A table column that can be the distribution key of its table. */
public interface BasicDistTableColumn extends BasicTableColumn {
  boolean isDistKey();
}
