/*
 * Models a role: whether it is a superuser and may create databases, its connection limit, a
 * validity-end value and a list of configuration strings, each kept under a meta id.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgBaseRole extends BasicModNamedElement {
  BasicMetaPropertyId<List<String>> CONFIG = BasicMetaPropertyId.create("Config");
  BasicMetaPropertyId<Long> CONNECTION_LIMIT = BasicMetaPropertyId.create("ConnectionLimit");
  BasicMetaPropertyId<Boolean> CREATE_DB = BasicMetaPropertyId.create("CreateDb");
  BasicMetaPropertyId<Boolean> SUPER_ROLE = BasicMetaPropertyId.create("SuperRole");
  BasicMetaPropertyId<String> VALID_UNTIL = BasicMetaPropertyId.create("ValidUntil");
  /**
   * The getter is declared non-null while the setter accepts null.
   */
  @NotNull List<String> getConfig();
  long getConnectionLimit();
  /**
   * Kept as a string, not parsed into a date or time type.
   */
  @Nullable String getValidUntil();
  boolean isCreateDb();
  boolean isSuperRole();
  void setConfig(@Nullable List<String> config);
  void setConnectionLimit(long connectionLimit);
  void setCreateDb(boolean createDb);
  void setSuperRole(boolean superRole);
  void setValidUntil(@Nullable String validUntil);
}
