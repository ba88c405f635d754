/*
 * The root of a MySQL model, whose families hold its collations, schemas and users, each typed to
 * the MySQL element interfaces.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface MysqlRoot extends MysqlBaseRoot {
  @NotNull ModNamingFamily<? extends MysqlCollation> getCollations();
  @NotNull ModNamingFamily<? extends MysqlSchema> getSchemas();
  @NotNull ModNamingFamily<? extends MysqlUser> getUsers();
}
