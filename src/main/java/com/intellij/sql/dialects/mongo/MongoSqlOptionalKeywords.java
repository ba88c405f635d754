package com.intellij.sql.dialects.mongo;

import com.intellij.sql.dialects.sql92.Sql92OptionalKeywords;

/** The keywords of MongoDB's SQL that may be names: SQL-92's. */
public interface MongoSqlOptionalKeywords extends Sql92OptionalKeywords {
}
