/*
 * Looks up a named element in a naming family, or adds it when create is set.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingFamily

class TableFinder(private val create: Boolean, private val name: String) : (ModNamingFamily<*>) -> BasicModNamedElement? {
  /**
   * With create false, an absent name yields null.
   */
  override fun invoke(family: ModNamingFamily<*>): BasicModNamedElement? = if (create) family.createOrGet(name) else family[name]
}
