package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.model.families.ModFamily

/**
 * Marks every user pending, so the closing pass removes those the cluster no longer has.
 */
internal object RsIntrospectorRetrieveUsersSpecialInlinedCleanupFamiliesClosure1x1 : (ModFamily<*>) -> Unit {
  /**
   * This must run before the rows of the users query, which renew the users they name.
   */
  override fun invoke(users: ModFamily<*>) = users.markChildrenAsSyncPending()
}
