/*
 * Declares a database in a generic JDBC model, held under the root and holding schemas found by
 * name. getRoot is another name for getParent.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModMateDatabase;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericDatabase extends BasicModMateDatabase, BasicModNamedElement {
  @Nullable GenericRoot getParent();
  @NotNull ModNamingFamily<? extends GenericSchema> getSchemas();
  default @Nullable GenericRoot getRoot() {
    return getParent();
  }
}
