/*
 * Reads the grants on schemas and swaps them into the root. Each row goes to addSchemaGrant once
 * per authority column, twelve calls in all, and the result replaces the root's whole-object
 * SCHEMA grants.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Root
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController.Permission
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ObjectKind

/** Reads the grants on schemas into the root, in place of those it held. */
internal class Db2IntrospectorRetrieveSchemaGrantsClosure(private val introspector: Db2Introspector) : (DBTransaction) -> Unit {
  override fun invoke(tran: DBTransaction) {
    val grants = ArrayList<Db2ObjectGrant>()
    // Unlike the database-grant pass, the query runs inside inModel, because processSchemaGrants
    // is given the root.
    introspector.inModel { root: Db2Root ->
      with(introspector) {
        Db2IntroQueries.processSchemaGrants(tran, root) { g ->
          grants.addSchemaGrant(g, Permission.ALTERIN, g.alterinauth)
          grants.addSchemaGrant(g, Permission.CREATEIN, g.createinauth)
          grants.addSchemaGrant(g, Permission.DROPIN, g.dropinauth)
          grants.addSchemaGrant(g, Permission.SELECTIN, g.selectinauth)
          grants.addSchemaGrant(g, Permission.INSERTIN, g.insertinauth)
          grants.addSchemaGrant(g, Permission.UPDATEIN, g.updateinauth)
          grants.addSchemaGrant(g, Permission.DELETEIN, g.deleteinauth)
          grants.addSchemaGrant(g, Permission.EXECUTEIN, g.executeinauth)
          grants.addSchemaGrant(g, Permission.SCHEMAADM, g.schemaadmauth)
          grants.addSchemaGrant(g, Permission.ACCESSCTRL, g.accessctrlauth)
          grants.addSchemaGrant(g, Permission.DATAACCESS, g.dataaccessauth)
          grants.addSchemaGrant(g, Permission.LOAD, g.loadauth)
        }
      }
      // Grants of other kinds held by the root, such as the database authorities, are left in
      // place.
      root.replaceGrants(grants) { it.isOn(ObjectKind.SCHEMA) }
    }
  }
}
