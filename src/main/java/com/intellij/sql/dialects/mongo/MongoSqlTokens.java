package com.intellij.sql.dialects.mongo;

import com.intellij.sql.dialects.sql92.Sql92Types;

/** The tokens of MongoDB's SQL: its keywords over SQL-92's, whose rules its grammar builds on. */
public interface MongoSqlTokens extends MongoSqlReservedKeywords, MongoSqlOptionalKeywords, Sql92Types {
}
