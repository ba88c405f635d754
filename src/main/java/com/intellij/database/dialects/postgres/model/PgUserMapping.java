/*
 * A user mapping under a foreign server, which getForeignServer returns as the parent; its options
 * are written through a varargs setter.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseUserMapping;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgUserMapping extends PgGPlumBaseUserMapping, BasicModIdentifiedElement {
  @Nullable PgForeignServer getParent();
  void setOptions(String... options);
  default @Nullable PgForeignServer getForeignServer() {
    return getParent();
  }
}
