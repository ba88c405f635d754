/*
 * Reads the database-level authorities in the given transaction. Each row goes to addDatabaseGrant
 * once per authority column, seventeen calls in all. The collected grants then replace the root's
 * whole-object ROOT grants inside inModel.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Root
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController.Permission
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ObjectKind

/** Reads the database authorities into the root, in place of those it held. */
internal class Db2IntrospectorRetrieveDatabaseGrantsClosure(private val introspector: Db2Introspector) : (DBTransaction) -> Unit {
  override fun invoke(tran: DBTransaction) {
    // All rows are read into this list before the model is entered, so the model is touched once,
    // after the query is done.
    val grants = ArrayList<Db2ObjectGrant>()
    with(introspector) {
      Db2IntroQueries.processDatabaseGrants(tran) { g ->
        grants.addDatabaseGrant(g, Permission.BINDADD, g.bindaddauth)
        grants.addDatabaseGrant(g, Permission.CONNECT, g.connectauth)
        grants.addDatabaseGrant(g, Permission.CREATETAB, g.createtabauth)
        grants.addDatabaseGrant(g, Permission.DBADM, g.dbadmauth)
        grants.addDatabaseGrant(g, Permission.CREATE_EXTERNAL_ROUTINE, g.externalroutineauth)
        grants.addDatabaseGrant(g, Permission.IMPLICIT_SCHEMA, g.implschemaauth)
        grants.addDatabaseGrant(g, Permission.LOAD, g.loadauth)
        grants.addDatabaseGrant(g, Permission.CREATE_NOT_FENCED_ROUTINE, g.nofenceauth)
        grants.addDatabaseGrant(g, Permission.QUIESCE_CONNECT, g.quiesceconnectauth)
        grants.addDatabaseGrant(g, Permission.LIBRARYADM, g.libraryadmauth)
        grants.addDatabaseGrant(g, Permission.SECADM, g.securityadmauth)
        grants.addDatabaseGrant(g, Permission.SQLADM, g.sqladmauth)
        grants.addDatabaseGrant(g, Permission.WLMADM, g.wlmadmauth)
        grants.addDatabaseGrant(g, Permission.EXPLAIN, g.explainauth)
        grants.addDatabaseGrant(g, Permission.DATAACCESS, g.dataaccessauth)
        grants.addDatabaseGrant(g, Permission.ACCESSCTRL, g.accessctrlauth)
        grants.addDatabaseGrant(g, Permission.CREATE_SECURE_OBJECT, g.createsecureauth)
      }
    }
    // isOn(ROOT) picks only grants on the root itself with no columns. Grants of other kinds held
    // by the root, such as the SCHEMA grants stored by the schema-grant pass, are kept.
    introspector.inModel { root: Db2Root -> root.replaceGrants(grants) { it.isOn(ObjectKind.ROOT) } }
  }
}
