/*
 * Attribute of a user-defined type, kept in order in PgDefType.getAttributes; getDefType returns
 * the parent, while the schema is declared separately.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeAttribute;

import org.jetbrains.annotations.Nullable;

public interface PgDefTypeAttribute extends PgGPlumBaseDefTypeAttribute {
  @Nullable PgDefType getParent();
  @Nullable PgSchema getSchema();
  default @Nullable PgDefType getDefType() {
    return getParent();
  }
}
