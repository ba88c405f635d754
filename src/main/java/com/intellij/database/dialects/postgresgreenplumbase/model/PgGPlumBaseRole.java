package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseRole;

public interface PgGPlumBaseRole extends PgBaseRole {
}
