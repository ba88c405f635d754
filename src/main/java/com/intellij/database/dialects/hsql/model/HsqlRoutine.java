/*
 * A routine of the HSQLDB model held by a schema, with its arguments in a positioning naming
 * family.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModSpecificRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HsqlRoutine extends BasicModSpecificRoutine {
  @NotNull ModPositioningNamingFamily<? extends HsqlArgument> getArguments();
  @Nullable HsqlSchema getParent();
  /**
   * The schema is the parent itself, with no separate lookup, so both are null together.
   */
  @Override
  default @Nullable HsqlSchema getSchema() {
    return getParent();
  }
}
