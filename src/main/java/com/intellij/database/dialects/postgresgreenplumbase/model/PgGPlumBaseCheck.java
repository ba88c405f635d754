/*
 * Adds a no-inherit flag to a check, stored under the NoInherit property id and read through
 * isNoInherit.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgGPlumBaseCheck extends BasicModCheck {
  BasicMetaPropertyId<Boolean> NO_INHERIT = BasicMetaPropertyId.create("NoInherit");
  boolean isNoInherit();
  void setNoInherit(boolean noInherit);
}
