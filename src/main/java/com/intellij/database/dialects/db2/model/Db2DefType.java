/*
 * A user-defined type of a Db2 schema. Its attributes sit in a positioning family and its methods
 * in an identifying family, matching how the introspector renews them by ordinal and by routine
 * id.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Db2DefType extends Db2LikeDefType, BasicModIdentifiedElement {
  @NotNull ModPositioningNamingFamily<? extends Db2DefTypeAttribute> getAttributes();
  @NotNull ModNamingIdentifyingFamily<? extends Db2Method> getMethods();
  @Nullable Db2Schema getParent();
  @Override
  default @Nullable Db2Schema getSchema() {
    return getParent();
  }
}
