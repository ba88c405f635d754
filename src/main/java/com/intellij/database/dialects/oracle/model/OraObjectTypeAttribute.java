/*
 * Models an attribute of an Oracle object type that is named, typed and arranged; getObjectType
 * returns getParent, and getSchema is declared on its own.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;

import org.jetbrains.annotations.Nullable;

public interface OraObjectTypeAttribute extends BasicModNamedElement, BasicModTypedElement, BasicModArrangedElement {
  default @Nullable OraObjectType getObjectType() {
    return getParent();
  }
  @Nullable OraObjectType getParent();
  @Nullable OraSchema getSchema();
}
