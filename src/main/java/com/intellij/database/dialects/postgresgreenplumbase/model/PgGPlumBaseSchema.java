package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseSchema;

public interface PgGPlumBaseSchema extends PgBaseSchema {
}
