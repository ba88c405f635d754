package com.intellij.sql.dialects.mongo;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;

/** The keywords that MongoDB's SQL reserves: SQL-92's and LIMIT. */
public interface MongoSqlReservedKeywords extends Sql92ReservedKeywords {
  /**
   * As a reserved keyword, LIMIT is never read as a name, so a select can end in a LIMIT clause.
   */
  IElementType MONGO_LIMIT = MongoSqlElementTypes.token("LIMIT");
}
