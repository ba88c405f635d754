package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicLikeTable

/** A table or a table-like object (a materialized view): its own changes here, its children by their own operations. */
open class AlterLikeTable<T : BasicLikeTable>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterProducer<T>(context, elements) {
  override fun register(generator: BaseAlterGenerator, root: Operation): Operation? {
    // The table's own operation is registered first, and it is the one returned. Its children are
    // registered under the same root, not under this operation.
    val r = super.register(generator, root)
    registerChildren(generator, root)
    return r
  }
}
