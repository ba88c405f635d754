/*
 * A row security policy on a local table, with its check and using expressions, the command it
 * covers, whether it is permissive and the roles it names. Each property has a property id next to
 * its getter and setter.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgSecurityPolicyOperationType;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgSecurityPolicy extends BasicModNamedElement {
  BasicMetaPropertyId<String> CHECK_EXPRESSION = BasicMetaPropertyId.create("CheckExpression");
  BasicMetaPropertyId<PgSecurityPolicyOperationType> OPERATION_TYPE = BasicMetaPropertyId.create("OperationType");
  BasicMetaPropertyId<Boolean> PERMISSIVE = BasicMetaPropertyId.create("Permissive");
  BasicMetaPropertyId<List<String>> ROLE_NAMES = BasicMetaPropertyId.create("RoleNames");
  BasicMetaPropertyId<String> USING_EXPRESSION = BasicMetaPropertyId.create("UsingExpression");
  @Nullable PgLocalTable getParent();
  @Nullable PgSchema getSchema();
  @Nullable String getCheckExpression();
  void setCheckExpression(@Nullable String checkExpression);
  @NotNull PgSecurityPolicyOperationType getOperationType();
  void setOperationType(@NotNull PgSecurityPolicyOperationType operationType);
  boolean isPermissive();
  void setPermissive(boolean permissive);
  /**
   * The getter is declared never null although the list setter accepts null; a varargs overload
   * sets the same names from an array.
   */
  @NotNull List<String> getRoleNames();
  void setRoleNames(@Nullable List<String> roleNames);
  void setRoleNames(String... roleNames);
  @Nullable String getUsingExpression();
  void setUsingExpression(@Nullable String usingExpression);
  /**
   * Returns the parent table under a clearer name.
   */
  default @Nullable PgLocalTable getLocalTable() {
    return getParent();
  }
}
