/*
 * Describes a named, typed alias type declared in an Oracle package, together with its record
 * columns and the schema it belongs to.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraAliasType extends BasicModNamedElement, BasicModTypedElement {
  default @Nullable OraPackage getPackage() {
    return getParent();
  }
  @Nullable OraPackage getParent();
  /**
   * Record columns, found by position and by name.
   */
  @NotNull ModPositioningNamingFamily<? extends OraRecordColumn> getRecordColumns();
  @Nullable OraSchema getSchema();
}
