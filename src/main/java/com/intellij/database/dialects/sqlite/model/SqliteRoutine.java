/*
 * Declares an SQLite routine held by the root, with positioned, named arguments, a function type
 * and a variadic flag.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.dialects.sqlite.model.properties.SqliteFunctionType;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SqliteRoutine extends BasicModRoutine {
  /**
   * These are property ids named Variadic and FunctionType, matching the isVariadic and
   * getFunctionType accessor pairs below.
   */
  BasicMetaPropertyId<Boolean> VARIADIC = BasicMetaPropertyId.create("Variadic");
  BasicMetaPropertyId<SqliteFunctionType> FUNCTION_TYPE = BasicMetaPropertyId.create("FunctionType");
  /**
   * Arguments live in a positioning family, so each one has a position as well as a name.
   */
  @NotNull ModPositioningNamingFamily<? extends SqliteArgument> getArguments();
  @NotNull SqliteFunctionType getFunctionType();
  void setFunctionType(SqliteFunctionType functionType);
  @Nullable SqliteRoot getParent();
  boolean isVariadic();
  void setVariadic(boolean variadic);
  default @Nullable SqliteRoot getRoot() {
    return getParent();
  }
}
