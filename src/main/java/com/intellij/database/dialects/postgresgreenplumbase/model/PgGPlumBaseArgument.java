/*
 * Adds one variadic flag to a routine argument, stored under the Variadic property id and read
 * through isVariadic.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgGPlumBaseArgument extends BasicModArgument {
  BasicMetaPropertyId<Boolean> VARIADIC = BasicMetaPropertyId.create("Variadic");
  boolean isVariadic();
  void setVariadic(boolean value);
}
