/*
 * Models a stored routine in a schema with its definer, SQL access level and security-definer
 * flag; getSchema answers with the parent schema.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.RoutineSqlAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * MysqlObjectGrant.isOn matches a grant of kind ROUTINE or AGGREGATE to an element of this type
 * when the names are equal.
 */
public interface MysqlBaseRoutine extends BasicModRoutine {
  BasicMetaPropertyId<RoutineSqlAccess> SQL_ACCESS = BasicMetaPropertyId.create("SqlAccess");
  BasicMetaPropertyId<Boolean> SECURITY_DEFINER = BasicMetaPropertyId.create("SecurityDefiner");
  BasicMetaPropertyId<String> DEFINER = BasicMetaPropertyId.create("Definer");
  @Nullable String getDefiner();
  void setDefiner(String definer);
  @Nullable MysqlBaseSchema getParent();
  boolean isSecurityDefiner();
  void setSecurityDefiner(boolean securityDefiner);
  /**
   * Declared never null, so an implementation has to give an access value even when none was set.
   */
  @NotNull RoutineSqlAccess getSqlAccess();
  void setSqlAccess(RoutineSqlAccess sqlAccess);
  @Override
  default @Nullable MysqlBaseSchema getSchema() {
    return getParent();
  }
}
