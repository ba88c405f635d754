package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;

public interface PgGPlumBaseSchema extends PgBaseLikeSchema {
}
