/*
 * Resolves a name in a naming family: when create is true it calls createOrGet(name), otherwise it
 * returns x[name], which may be null.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingFamily

class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1x1(private val create: Boolean, private val name: String) : (ModNamingFamily<*>) -> BasicModNamedElement? {
  override fun invoke(x: ModNamingFamily<*>): BasicModNamedElement? = if (create) x.createOrGet(name) else x[name]
}
