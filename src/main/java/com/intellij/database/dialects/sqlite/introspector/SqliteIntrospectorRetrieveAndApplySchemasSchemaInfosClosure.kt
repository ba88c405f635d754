package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.layoutedQueries.DBTransaction

/** Reads the attached databases, which the model holds as schemas. */
internal object SqliteIntrospectorRetrieveAndApplySchemasSchemaInfosClosure : (DBTransaction) -> List<SqliteIntroQueries.SchemaInfo> {
  /**
   * A stateless object: one shared instance serves every transaction.
   */
  override fun invoke(tran: DBTransaction): List<SqliteIntroQueries.SchemaInfo> = SqliteIntroQueries.retrieveSchemas(tran)
}
