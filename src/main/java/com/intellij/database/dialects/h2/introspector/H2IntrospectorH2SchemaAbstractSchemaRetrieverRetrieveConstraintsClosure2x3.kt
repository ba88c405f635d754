/*
 * Records the referenced primary-key column of each foreign-key column row under its foreign key,
 * found by table name and constraint name.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2ForeignKey
import com.intellij.util.containers.MultiMap
import java.util.HashMap

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveConstraintsClosure2x3(
  private val constraintMap: HashMap<Pair<String, String>, *>,
  private val fkColumnNames: MultiMap<H2ForeignKey, String>,
) : (H2IntroQueries.ForeignKeyColumnInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.ForeignKeyColumnInfo) {
    // The table name is part of the key, so constraints with the same name on different tables
    // stay apart.
    val fkId = Pair(info.fktable_name, info.fk_name)
    // only foreign keys collect referenced column names
    (constraintMap[fkId] as? H2ForeignKey)?.also {
      // Each row adds one name, so a multi-column key gets several names.
      fkColumnNames.putValue(it, info.pkcolumn_name)
    }
  }
}
