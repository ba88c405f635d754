package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.redshift.model.RsRoot
import com.intellij.database.dialects.redshift.model.RsUser
import com.intellij.database.model.families.ModNamingIdentifyingFamily

/**
 * Applies one row of the users query: the user with the row's id is renewed (created when new) in
 * the root's users and takes the row's flags and limits.
 */
internal class RsIntrospectorRetrieveUsersSpecialInlinedCleanupFamiliesLambda1x1(
  @Suppress("unused") private val outer: RsIntrospectorRetrieveUsersClosure,
  private val root: RsRoot,
) : (RsIntroQueries.OneUser) -> Unit {
  override fun invoke(u: RsIntroQueries.OneUser) {
    // root.users is declared with a wildcard; the cast assumes it holds RsUser, since renew must
    // return one.
    @Suppress("UNCHECKED_CAST")
    val user: RsUser = (root.users as ModNamingIdentifyingFamily<RsUser>).renew(u.id, u.name)
    user.setSuperRole(u.is_super)
    user.setCreateDb(u.can_createdb)
    user.setConnectionLimit(u.conn_limit)
    user.setValidUntil(u.valid_until)
  }
}
