package com.intellij.database.model.basic;

/** A table or a view. */
public interface BasicTableOrView extends BasicLikeTable, BasicDataObject {
  boolean isSystem();
  boolean isTemporary();
}
