/*
 * Makes the disabled flag of a toggleable element settable.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicToggleable}. */
public interface BasicModToggleable extends BasicToggleable, BasicModElement {
  /**
   * Metas match property ids with ==, so reuse this constant rather than a new create("Disabled").
   */
  BasicMetaPropertyId<Boolean> DISABLED = BasicMetaPropertyId.create("Disabled");
  void setDisabled(boolean disabled);
}
