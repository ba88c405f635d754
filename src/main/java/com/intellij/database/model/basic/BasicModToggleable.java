package com.intellij.database.model.basic;

/** The changeable form of {@link BasicToggleable}. */
public interface BasicModToggleable extends BasicToggleable, BasicModElement {
  void setDisabled(boolean disabled);
}
