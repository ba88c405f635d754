/*
 * Copies one table row into the views family or the tables family, chosen by is_view. It then sets
 * the temporary flag for tables or the source text for views, and the comment for both.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Table
import com.intellij.database.dialects.h2.model.H2View
import com.intellij.database.script.CompositeText

class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesLambda1(val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever, val schema: H2Schema) : (H2IntroQueries.TableInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.TableInfo) {
    val family = when (info.is_view) {
      true -> schema.views
      false -> schema.tables
    }
    val obj = family.renew(info.id, info.table_name)
    if (obj is H2Table) {
      obj.isTemporary = info.is_temp
    }
    if (obj is H2View) {
      // A null sql leaves sourceText null; otherwise the text is trimmed and then wrapped as
      // composite text.
      obj.sourceText = info.sql?.trim()?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.DECOMPILED_TEXT) }
    }
    obj.comment = info.remarks
  }
}
