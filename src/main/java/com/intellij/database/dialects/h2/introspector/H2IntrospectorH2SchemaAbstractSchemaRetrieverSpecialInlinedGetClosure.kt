/*
 * Makes the same choice over a naming family: with create true it calls createOrGet(name), and
 * with create false it returns x[name], possibly null.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingFamily

class H2IntrospectorH2SchemaAbstractSchemaRetrieverSpecialInlinedGetClosure(private val create: Boolean, private val name: String) : (ModNamingFamily<*>) -> BasicModNamedElement? {
  override fun invoke(x: ModNamingFamily<*>): BasicModNamedElement? = if (create) x.createOrGet(name) else x[name]
}
