/*
 * Extends the base operator as a catalog object with one boolean flag, stored under the Merges id
 * and read through isMerges.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgGPlumBaseOperator extends PgBaseOperator, PgBaseCatalogObject {
  BasicMetaPropertyId<Boolean> MERGES = BasicMetaPropertyId.create("Merges");
  boolean isMerges();
  void setMerges(boolean merges);
}
