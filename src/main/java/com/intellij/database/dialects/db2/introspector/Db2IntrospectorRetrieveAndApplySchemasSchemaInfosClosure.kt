package com.intellij.database.dialects.db2.introspector

import com.intellij.database.layoutedQueries.DBTransaction

/** Reads the schema list in the transaction given. */
object Db2IntrospectorRetrieveAndApplySchemasSchemaInfosClosure : (DBTransaction) -> List<Db2IntroQueries.SchemaInfo> {
  /**
   * The schema list query takes no values, so it runs without parameters.
   */
  override fun invoke(tran: DBTransaction): List<Db2IntroQueries.SchemaInfo> = tran.query(Db2IntroQueries.listSchemas).runOnce()
}
