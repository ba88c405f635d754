/*
 * Models the top of a MySQL or MariaDB model, which is at once root, single database,
 * introspectable area and holder of object grants. It owns the named families of schemas,
 * collations and users, and keeps the server's default engine and default temporary engine as
 * text.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicSingleDatabaseRoot;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The root of a MySQL or MariaDB model: the server, holding schemas, collations and users. */
public interface MysqlBaseRoot extends BasicModRoot, BasicModDatabase, BasicSingleDatabaseRoot, BasicModIntrospectableArea, MysqlBaseGrantsHolder {
  /**
   * MysqlBaseTable.defaultEngine returns this one for a temporary table and DEFAULT_ENGINE's value
   * for any other table.
   */
  BasicMetaPropertyId<String> DEFAULT_TMP_ENGINE = BasicMetaPropertyId.create("DefaultTmpEngine");
  BasicMetaPropertyId<String> DEFAULT_ENGINE = BasicMetaPropertyId.create("DefaultEngine");
  @NotNull ModNamingFamily<? extends MysqlBaseCollation> getCollations();
  @Nullable String getDefaultEngine();
  void setDefaultEngine(String defaultEngine);
  @Nullable String getDefaultTmpEngine();
  void setDefaultTmpEngine(String defaultTmpEngine);
  @NotNull ModNamingFamily<? extends MysqlBaseSchema> getSchemas();
  @NotNull ModNamingFamily<? extends MysqlBaseUser> getUsers();
}
