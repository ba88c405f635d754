/*
 * Declares an Exasol database node under the root. It holds two families that are found by name
 * and by identity: ordinary schemas and virtual schemas. getRoot returns getParent.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExaDatabase extends BasicModDatabase, BasicModNamedElement {
  @Nullable ExaRoot getParent();
  @NotNull ModNamingIdentifyingFamily<? extends ExaSchema> getSchemas();
  @NotNull ModNamingIdentifyingFamily<? extends ExaVirtualSchema> getVirtualSchemas();
  default @Nullable ExaRoot getRoot() {
    return getParent();
  }
}
