/*
 * Models a schema inside an ASE database. It holds def types, functions, procedure groups, tables
 * and views, and carries object grants through AseGrantsHolder. getDatabase overrides the
 * inherited accessor with getParent.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AseSchema extends BasicModSchema, BasicModIdentifiedElement, AseGrantsHolder {
  /**
   * Def types sit in a naming-only family, while the other child families here are
   * naming-and-identifying ones.
   */
  @NotNull ModNamingFamily<? extends AseDefType> getDefTypes();
  @NotNull ModNamingIdentifyingFamily<? extends AseFunction> getFunctions();
  @Nullable AseDatabase getParent();
  @NotNull ModNamingIdentifyingFamily<? extends AseProcedureGroup> getProcedureGroups();
  @NotNull ModNamingIdentifyingFamily<? extends AseTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends AseView> getViews();
  @Override
  default @Nullable AseDatabase getDatabase() {
    return getParent();
  }
}
