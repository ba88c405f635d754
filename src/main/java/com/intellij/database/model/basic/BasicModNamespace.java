package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicNamespace}. */
public interface BasicModNamespace extends BasicNamespace, BasicModElement {
  BasicMetaPropertyId<Boolean> CURRENT = BasicMetaPropertyId.create("Current");
  BasicMetaPropertyId<Boolean> SUBSTITUTED = BasicMetaPropertyId.create("Substituted");
  /**
   * Writes the CURRENT property; getCurrent reads it back through isCurrent.
   */
  void setCurrent(boolean current);
  /** {@link #isCurrent()}, under the name that pairs it with {@link #setCurrent}. */
  default boolean getCurrent() {
    return isCurrent();
  }
  /**
   * Writes the SUBSTITUTED property; there is no get-named reader for it here.
   */
  void setSubstituted(boolean substituted);
}
