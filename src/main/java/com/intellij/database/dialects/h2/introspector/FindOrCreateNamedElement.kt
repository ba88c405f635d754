/*
 * Wraps a family lookup as a function: with create set it gets or creates the element by name,
 * otherwise it only looks it up.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingFamily

class FindOrCreateNamedElement(private val create: Boolean, private val name: String) : (ModNamingFamily<*>) -> BasicModNamedElement? {
  override fun invoke(family: ModNamingFamily<*>) : BasicModNamedElement? = if (create) family.createOrGet(name) else family[name]
}
