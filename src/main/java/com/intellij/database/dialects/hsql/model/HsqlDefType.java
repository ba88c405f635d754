/*
 * An element of the HSQLDB model, with a name and an identity, that sits under a schema.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface HsqlDefType extends BasicModNamedElement, BasicModIdentifiedElement {
  @Nullable HsqlSchema getParent();
  @Override
  default @Nullable HsqlSchema getSchema() {
    return getParent();
  }
}
