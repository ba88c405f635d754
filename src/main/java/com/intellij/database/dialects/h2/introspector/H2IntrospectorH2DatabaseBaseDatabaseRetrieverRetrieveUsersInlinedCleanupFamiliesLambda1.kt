/*
 * Maps one user row onto a user under the given database, copying the row's admin flag and remarks
 * onto it.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Database
import com.intellij.database.dialects.h2.model.H2User

internal class H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveUsersInlinedCleanupFamiliesLambda1(private val retriever: H2Introspector.H2DatabaseBaseDatabaseRetriever,
                                                                                                       private val db: H2Database) : (H2IntroQueries.UserInfo) -> Unit {
  /**
   * The user is renewed by the row's id and name; if the result is not an H2User, the cast throws
   * before any field is set.
   */
  override fun invoke(info: H2IntroQueries.UserInfo) {
    (db.users.renew(info.id, info.name) as H2User).run {
      admin = info.is_admin
      comment = info.remarks
    }
  }
}
