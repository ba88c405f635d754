/*
 * A user-defined type in a keyspace schema, holding its attributes in a positioned, named family;
 * getSchema returns its parent, the keyspace.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CassDefType extends BasicModNamedElement {
  @NotNull ModPositioningNamingFamily<? extends CassDefTypeAttribute> getAttributes();
  @Nullable CassSchema getParent();
  @Override
  default @Nullable CassSchema getSchema() {
    return getParent();
  }
}
