/*
 * Decides whether a view's query text counts as unchanged between the element and its target.
 */
package com.intellij.database.dialects.clickhouse.generator.producers

import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.equalOrMissingProcessed
import com.intellij.database.dialects.base.generator.producers.trimQuery
import com.intellij.database.model.basic.BasicSourceAware

fun <T : BasicSourceAware> AlterProducer<T>.equalOrMissingQuery(): Boolean {
  // Without a SQL language the texts are not compared, and the query counts as equal. Otherwise
  // both texts must pass equalOrMissingProcessed after trimQuery.
  if (context.sqlLang != null) {
    if (!equalOrMissingProcessed(
        element.sourceText?.content?.text, to.sourceText?.content?.text, ::trimQuery)) {
      return false
    }
  }
  return true
}
