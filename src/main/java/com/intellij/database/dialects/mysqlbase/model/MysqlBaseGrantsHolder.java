package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant;
import com.intellij.database.model.basic.BasicGrantsHolder;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Grants;

import org.jetbrains.annotations.NotNull;

/** An element of a MySQL or MariaDB model that holds the object grants given on it: the root or a schema. */
public interface MysqlBaseGrantsHolder extends BasicModElement, BasicGrantsHolder<MysqlObjectGrant> {
  BasicMetaPropertyId<Grants<MysqlObjectGrant>> GRANTS = BasicMetaPropertyId.create("Grants");
  /**
   * Never null. With no grants this is an empty Grants, which is also what the converter builds
   * from empty text.
   */
  @Override
  @NotNull Grants<MysqlObjectGrant> getGrants();
  void setGrants(@NotNull Grants<MysqlObjectGrant> grants);
}
