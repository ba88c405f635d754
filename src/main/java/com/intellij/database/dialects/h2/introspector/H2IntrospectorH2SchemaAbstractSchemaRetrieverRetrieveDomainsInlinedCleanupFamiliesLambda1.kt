/*
 * Updates one domain of a schema from a single domain row by renewing the entry, then setting its
 * source text and comment.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.h2.model.H2Domain
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.script.CompositeText

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveDomainsInlinedCleanupFamiliesLambda1(
  private val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever,
  private val schema: H2Schema,
) : (H2IntroQueries.DomainInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.DomainInfo) {
    // The entry is fetched or created by id and name, and the cast expects the domains family to
    // produce an H2Domain.
    val domain = schema.domains.renew(info.id, info.domain_name) as H2Domain
    domain.sourceText = info.sql?.trim()?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.DECOMPILED_TEXT) }
    domain.comment = info.remarks
  }
}
