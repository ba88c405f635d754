package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController.Permission
import com.intellij.database.model.ObjectKind

/** Reads the grants on the schema's routines into the schema, in place of those it held. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveRoutineGrantsClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    val grants = ArrayList<Db2ObjectGrant>()
    with(retriever.introspector as Db2Introspector) {
      // Only EXECUTE is read for routines, and it is added only when held.
      Db2IntroQueries.processRoutineGrants(retriever.transaction, schema) { g ->
        // a routine is known by its specific name, which tells overloads apart
        grants.addGrantIfHeld(g.specificname, ObjectKind.ROUTINE, null, g.grantee, Permission.EXECUTE, g.executeauth)
      }
    }
    // Only routine grants are replaced; grants on other kinds of object are kept.
    schema.replaceGrants(grants) { it.isOn(ObjectKind.ROUTINE) }
  }
}
