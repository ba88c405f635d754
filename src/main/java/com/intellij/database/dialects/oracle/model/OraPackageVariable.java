/*
 * Models a variable declared in an Oracle package that is named, typed and arranged; getPackage
 * returns getParent, and getSchema is declared separately.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;

import org.jetbrains.annotations.Nullable;

public interface OraPackageVariable extends BasicModNamedElement, BasicModTypedElement, BasicModArrangedElement {
  default @Nullable OraPackage getPackage() {
    return getParent();
  }
  @Nullable OraPackage getParent();
  @Nullable OraSchema getSchema();
}
