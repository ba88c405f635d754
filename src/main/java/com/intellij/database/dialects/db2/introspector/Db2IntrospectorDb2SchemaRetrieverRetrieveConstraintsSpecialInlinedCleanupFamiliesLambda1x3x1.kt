package com.intellij.database.dialects.db2.introspector

import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingFamily

/** Looks a child up by name; with [create] a missing one is added, else an absent name gives null. */
class Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesLambda1x3x1(
  private val create: Boolean,
  private val name: String,
) : (ModNamingFamily<*>) -> BasicModNamedElement? {
  /**
   * The family is star-projected, so its child comes back untyped. The nullable cast lets a
   * missing name give null.
   */
  override fun invoke(family: ModNamingFamily<*>): BasicModNamedElement? =
    (if (create) family.createOrGet(name) else family[name]) as BasicModNamedElement?
}
