/*
 * Predicate that selects the column-level grants belonging to one column ACL row.
 */
package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries.AttrAcl
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant

import java.util.function.Predicate

internal class AttrGrantMatcher(private val acl: AttrAcl): Predicate<PgObjectGrant> {
  override fun test(grant: PgObjectGrant) = with(grant) {
    // Only sub-object grants on the same object match when every sub index equals the row's
    // attribute position; an empty sub stream also passes allMatch.
    objectId == acl.object_id && isSub && subsStream.allMatch { it == acl.attr_position }
  }
}
