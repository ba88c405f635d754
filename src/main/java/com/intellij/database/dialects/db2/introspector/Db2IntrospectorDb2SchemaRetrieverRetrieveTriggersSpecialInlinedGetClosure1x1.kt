/*
 * Resolves a named element in a naming family. It calls createOrGet when create is true and
 * otherwise only reads with the family's get operator, then casts the result to a nullable
 * BasicModNamedElement.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingFamily

class Db2IntrospectorDb2SchemaRetrieverRetrieveTriggersSpecialInlinedGetClosure1x1(
  private val create: Boolean,
  private val name: String,
) : (ModNamingFamily<*>) -> BasicModNamedElement? {
  override fun invoke(family: ModNamingFamily<*>): BasicModNamedElement? {
    return (if (create) family.createOrGet(name) else family[name]) as BasicModNamedElement?
  }
}
