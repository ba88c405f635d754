/*
 * Model view of a Db2 index extension, a named element under a schema that owns positional
 * arguments and search methods found by name and identifier.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Db2IndexExtension extends BasicModNamedElement, BasicModSourceAware {
  @NotNull ModPositioningNamingFamily<? extends Db2IndexExtensionArgument> getIndexExtensionArguments();
  @NotNull ModNamingIdentifyingFamily<? extends Db2IndexSearchMethod> getIndexSearchMethods();
  @Nullable Db2Schema getParent();
  @Override
  default @Nullable Db2Schema getSchema() {
    return getParent();
  }
}
