/*
 * Declares an attribute of a Redshift user-defined type: a named, typed element with a place among
 * its type's attributes.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;

import org.jetbrains.annotations.Nullable;

public interface RsDefTypeAttribute extends BasicModNamedElement, BasicModTypedElement, BasicModArrangedElement {
  @Nullable RsDefType getParent();
  @Nullable RsSchema getSchema();
  /**
   * Is simply the parent, typed as the user-defined type.
   */
  default @Nullable RsDefType getDefType() {
    return getParent();
  }
}
