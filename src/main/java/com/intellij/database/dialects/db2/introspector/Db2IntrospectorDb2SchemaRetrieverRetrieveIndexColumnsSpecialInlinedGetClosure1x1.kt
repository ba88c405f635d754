/*
 * Callable that fetches a named element from the naming family it receives, creating it when
 * constructed with create set to true.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingFamily

class Db2IntrospectorDb2SchemaRetrieverRetrieveIndexColumnsSpecialInlinedGetClosure1x1(
  private val create: Boolean, private val name: String,
) : (ModNamingFamily<out BasicModNamedElement>) -> BasicModNamedElement? {
  override fun invoke(family: ModNamingFamily<out BasicModNamedElement>): BasicModNamedElement? {
    // With create false, only a lookup happens, so the result can be null and callers must check
    // it.
    return if (create) family.createOrGet(name) else family[name]
  }
}
