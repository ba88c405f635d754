package com.intellij.database.dialects.postgresbase.model;

public interface PgBaseSchema extends PgBaseLikeSchema {
}
