package com.intellij.database.types

import com.intellij.database.model.DasObject

/** The type that a user's type [definition] stands for (CREATE TYPE t AS …, no object type). */
fun createAliasType(definition: DasObject): DasType = DasDefinedTypeImpl(definition)

/** The type an alias type (CREATE TYPE t AS …) stands for, through aliases of aliases; the type itself where it is no alias. */
fun unwrapAlias(type: DasType): DasType {
  var result = type
  val seen = HashSet<DasType>()
  // The seen set ends a cycle of aliases at the first type met a second time.
  while (seen.add(result)) {
    // Only a type defined by a CREATE TYPE statement unwraps; any other ends the loop with the
    // current type.
    val definition = (result as? DasDefinedType)?.definition as? com.intellij.sql.psi.impl.SqlCreateTypeStatementImpl ?: break
    // An alias without an aliased type element is returned as it is.
    result = definition.aliasedTypeElement?.dasType ?: break
  }
  return result
}
