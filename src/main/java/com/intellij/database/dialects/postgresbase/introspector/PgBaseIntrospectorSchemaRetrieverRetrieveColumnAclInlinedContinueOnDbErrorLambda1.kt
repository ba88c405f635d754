/*
 * Groups column ACL rows into batches by object_id and converts each finished batch into grants.
 * Rows must arrive grouped by object: a new object_id flushes and clears the buffer. The last
 * batch stays in columns for the caller to flush.
 */
package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries.AttrAcl
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant

import java.util.ArrayList

internal class PgBaseIntrospectorSchemaRetrieverRetrieveColumnAclInlinedContinueOnDbErrorLambda1(
  private val retriever: PgBaseIntrospector<*, *, *>.SchemaRetriever<*>,
  private val tx: Long?,
  private val newGrants: MutableList<PgObjectGrant>,
  private val columns: ArrayList<AttrAcl>
): (AttrAcl) -> Unit {
  override fun invoke(acl: AttrAcl) {
    // Existing grants for this column are removed before its row is buffered. On the first row the
    // buffer is empty, so toGrants receives no rows.
    newGrants.removeIf(AttrGrantMatcher(acl))
    if (columns.firstOrNull()?.object_id != acl.object_id) {
      retriever.toGrants(columns, newGrants)
      columns.clear()
    }
    columns.add(acl)
  }
}
