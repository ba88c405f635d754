/*
 * A Vertica view in a schema, with positioned columns and an inherit-privileges flag. It also
 * exposes check, foreign key, index and key families, but these are typed with the basic
 * interfaces and looser family kinds, unlike the Vertica-specific families on VertTable.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VertView extends BasicModView, BasicModIdentifiedElement {
  /**
   * Typed as a ModNamingFamily, not the ModNamingIdentifyingFamily that VertTable uses, so callers
   * get only the naming family type.
   */
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends VertViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  /**
   * Indices get a plain ModFamily, with neither naming nor positioning in its type.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  boolean isInheritPrivileges();
  void setInheritPrivileges(boolean value);
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable VertSchema getParent();
  @Override
  default @Nullable VertSchema getSchema() {
    return getParent();
  }
  /**
   * Has the same property name as VertSchema.INHERIT_PRIVILEGES, but it is a separate constant on
   * this interface.
   */
  BasicMetaPropertyId<Boolean> INHERIT_PRIVILEGES = BasicMetaPropertyId.create("InheritPrivileges");
}
