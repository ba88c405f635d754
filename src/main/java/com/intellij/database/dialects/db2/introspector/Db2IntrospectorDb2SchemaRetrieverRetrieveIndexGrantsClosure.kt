/*
 * Collects the CONTROL grants on the schema's indexes from the catalog query into a list, then
 * hands them to the schema in one replaceGrants call, limited to grants on indexes.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController.Permission
import com.intellij.database.model.ObjectKind

/** Reads the grants on the schema's indexes into the schema, in place of those it held. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveIndexGrantsClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    val grants = ArrayList<Db2ObjectGrant>()
    with(retriever.introspector as Db2Introspector) {
      // Each row can yield only a CONTROL grant on its index, with controlauth passed to decide
      // whether it is held.
      Db2IntroQueries.processIndexGrants(retriever.transaction, schema) { g ->
        grants.addGrantIfHeld(g.indname, ObjectKind.INDEX, null, g.grantee, Permission.CONTROL, g.controlauth)
      }
    }
    schema.replaceGrants(grants) { it.isOn(ObjectKind.INDEX) }
  }
}
