/*
 * Maps one role row onto a role under the given database, setting its comment and whether it
 * counts as auto-created.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Database
import com.intellij.database.dialects.h2.model.H2Role

internal class H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveRolesInlinedCleanupFamiliesLambda1(private val retriever: H2Introspector.H2DatabaseBaseDatabaseRetriever,
                                                                                                       private val db: H2Database) : (H2IntroQueries.RoleInfo) -> Unit {
  /**
   * The role is renewed by both id and name from the row; if renew returns something other than an
   * H2Role, the cast throws ClassCastException.
   */
  override fun invoke(info: H2IntroQueries.RoleInfo) {
    (db.roles.renew(info.id, info.name) as H2Role).run {
      comment = info.remarks
      // This is an exact, case-sensitive match: "PUBLIC" sets the flag, while "public" or any
      // other name clears it.
      autoCreated = info.name == "PUBLIC"
    }
  }
}
