package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgGPlumBaseRoot extends PgBaseRoot {
  BasicMetaPropertyId<Long> STARTUP_TIME = BasicMetaPropertyId.create("StartupTime");
  long getStartupTime();
  void setStartupTime(long startupTime);
}
