/*
 * The root of the Hive model, acting as both database and introspectable area. It holds naming
 * families of functions, macros, roles and schemas.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface HiveRoot extends BasicModRoot, BasicModDatabase, BasicModIntrospectableArea {
  /**
   * The functions reader syncs this family, the macros and the functions of the named schemas in
   * one cleanup pass.
   */
  @NotNull ModNamingFamily<? extends HiveFunction> getFunctions();
  @NotNull ModNamingFamily<? extends HiveMacro> getMacros();
  /**
   * This family is filled by the roles reader. If "show roles" gives no result, the family is left
   * as it was.
   */
  @NotNull ModNamingFamily<? extends HiveRole> getRoles();
  @NotNull ModNamingFamily<? extends HiveSchema> getSchemas();
}
