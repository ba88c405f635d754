package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveSchema
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.remote.jdbc.RemoteResultSet

/**
 * Reads the row of "describe schema extended" (name, comment, location, owner, owner type,
 * parameters) into the schema; the owner is referred to where it is a role.
 */
internal class HiveIntrospectorRetrieveSchemasDetailedInfoClosure1x1(private val schema: HiveSchema) : (RemoteResultSet) -> Unit {
  override fun invoke(rs: RemoteResultSet) {
    // When there is no row, the schema's comment, location and owner keep their previous values.
    if (!rs.next()) return
    // Empty strings become null; unlike the index reader, these values are not trimmed.
    schema.setComment(rs.getString(2)?.takeIf { it.isNotEmpty() })
    schema.setLocation(rs.getString(3)?.takeIf { it.isNotEmpty() })
    val owner = rs.getString(4)
    // Any owner type other than role, in any letter case, clears the reference, as does a null
    // owner.
    schema.setOwnerRef(if (owner != null && "ROLE".equals(rs.getString(5), true)) BasicNameReference.create(owner) else null)
  }
}
