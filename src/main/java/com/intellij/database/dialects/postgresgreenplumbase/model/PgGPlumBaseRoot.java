/*
 * Extends the base root with a startup time kept as a long, and with the families of roles and
 * tablespaces.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import org.jetbrains.annotations.NotNull;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgGPlumBaseRoot extends PgBaseRoot {
  /**
   * A primitive long, so getStartupTime has no null or unset state.
   */
  BasicMetaPropertyId<Long> STARTUP_TIME = BasicMetaPropertyId.create("StartupTime");
  long getStartupTime();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRole> getRoles();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTablespace> getTablespaces();
  void setStartupTime(long startupTime);
}
