/*
 * An HSQL database that is both a mate database and a named element. It holds a naming family of
 * schemas under its root.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModMateDatabase;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * getRoot returns getParent, so a database without a parent gives null here as well.
 */
public interface HsqlDatabase extends BasicModMateDatabase, BasicModNamedElement {
  @Nullable HsqlRoot getParent();
  @NotNull ModNamingFamily<? extends HsqlSchema> getSchemas();
  default @Nullable HsqlRoot getRoot() {
    return getParent();
  }
}
