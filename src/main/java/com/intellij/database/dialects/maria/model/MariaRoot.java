/*
 * Top of a MariaDB model: it builds on the MySQL-base root and holds collations, schemas and
 * users, all typed as MariaDB elements.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface MariaRoot extends MysqlBaseRoot {
  @NotNull ModNamingFamily<? extends MariaCollation> getCollations();
  @NotNull ModNamingFamily<? extends MariaSchema> getSchemas();
  @NotNull ModNamingFamily<? extends MariaUser> getUsers();
}
