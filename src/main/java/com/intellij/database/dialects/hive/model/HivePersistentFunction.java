/*
 * A Hive function held by a schema rather than the root, with positioned, named arguments.
 * getSchema returns getParent with no cast, since getParent is already typed as HiveSchema.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HivePersistentFunction extends HiveFunctionBase {
  @NotNull ModPositioningNamingFamily<? extends HiveArgument> getArguments();
  @Nullable HiveSchema getParent();
  @Override
  default @Nullable HiveSchema getSchema() {
    return getParent();
  }
}
