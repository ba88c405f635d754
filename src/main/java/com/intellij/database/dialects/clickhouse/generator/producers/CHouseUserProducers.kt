/*
 * Builds ClickHouse user DDL fragments from a CHouseUser: the default-role clause, the
 * identification clause, and the keyword for each host-restriction property.
 */
package com.intellij.database.dialects.clickhouse.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext.NewCodingAdapter
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.clickhouse.model.CHouseUser
import com.intellij.database.model.meta.BasicMetaPropertyId

internal fun NewCodingAdapter.appendDefaultRoles(element: CHouseUser) {
  (+"default role" + if (!element.isDefaultRolesAll) {
    null
  }
  else if (element.defaultRolesList.isEmpty()) {
    "all"
  }
  else {
    "all except"
  }) + element.defaultRolesList.joined(", ") { plus(quote(it, true)) }
}

internal fun NewCodingAdapter.appendAuth(element: CHouseUser) {
  // A sha256_password type is treated as no type, so only "identified by" and the password are
  // written.
  val authType = element.authType?.takeIf { !it.equals("sha256_password", true) }
  +"identified" + authType?.let { "with $it" }
  // A no_password type gets no "by" clause and no password.
  if (!"no_password".equals(authType, true))
    plus("by") + orError(element.password?.toString(false)?.getSqlString())
}

internal fun BasicMetaPropertyId<List<String>>.hostType(): String = when (this) {
  CHouseUser.HOST_IP -> "ip"
  CHouseUser.HOST_NAMES -> "name"
  CHouseUser.HOST_NAMES_LIKE -> "like"
  CHouseUser.HOST_NAMES_REGEXP -> "regexp"
  else -> {
    // Any other property id trips the assertion and yields an empty keyword.
    assert(false)
    ""
  }
}
