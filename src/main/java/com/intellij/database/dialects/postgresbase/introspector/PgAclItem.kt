package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.dialects.postgresbase.model.properties.PgPrivilege

/**
 * One item of an object's access list: the grantee (by its role's oid; 0 for PUBLIC, -Long.MAX_VALUE for
 * a grantee that names no known role), the privileges it holds, and those of them it may grant on.
 */
data class PgAclItem(val granteeId: Long, val privileges: List<PgPrivilege>, val grantable: List<PgPrivilege>)
