/*
 * Reads the table permissions of the schema in the retriever's transaction and swaps them into the
 * schema. Each catalog row goes to addTableGrant once per permission column, eight calls in all,
 * with the row's auth flag.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController.Permission
import com.intellij.database.model.ObjectKind

/** Reads the grants on the schema's tables and views into the schema, in place of those it held. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTableGrantsClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    val grants = ArrayList<Db2ObjectGrant>()
    with(retriever) {
      Db2IntroQueries.processTableGrants(transaction, schema) { g ->
        grants.addTableGrant(g, Permission.CONTROL, g.controlauth)
        grants.addTableGrant(g, Permission.ALTER, g.alterauth)
        grants.addTableGrant(g, Permission.DELETE, g.deleteauth)
        grants.addTableGrant(g, Permission.INDEX, g.indexauth)
        grants.addTableGrant(g, Permission.INSERT, g.insertauth)
        grants.addTableGrant(g, Permission.REFERENCES, g.refauth)
        grants.addTableGrant(g, Permission.SELECT, g.selectauth)
        grants.addTableGrant(g, Permission.UPDATE, g.updateauth)
      }
    }
    // Only grants of kind TABLE on a whole object are replaced. Column grants, which have subs,
    // are left for the column-grant pass to replace.
    schema.replaceGrants(grants) { it.isOn(ObjectKind.TABLE) }
  }
}
