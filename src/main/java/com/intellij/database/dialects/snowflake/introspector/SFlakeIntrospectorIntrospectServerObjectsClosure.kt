package com.intellij.database.dialects.snowflake.introspector

import com.intellij.database.layoutedQueries.DBTransaction

/** The account's objects under the root: roles, warehouses, then users (who name a default role and warehouse). */
internal class SFlakeIntrospectorIntrospectServerObjectsClosure(private val introspector: SFlakeIntrospector) : (DBTransaction) -> Unit {
  override fun invoke(tran: DBTransaction) {
    introspector.inModel { root ->
      introspector.retrieveRoles(tran, root)
      introspector.retrieveWarehouses(tran, root)
      introspector.retrieveUsers(tran, root)
    }
  }
}
