/*
 * Builds the short description text of Sybase ASE model elements: indexes get a custom summary,
 * procedure groups get the helper's custom kind name when it has one, and every other element uses
 * the base service.
 */
package com.intellij.database.dialects.sybase.model

import com.intellij.database.model.DescriptionService
import com.intellij.database.model.basic.BasicElement

object AseDescriptionService : DescriptionService() {
  /** Names Sybase's own kinds: a package is a procedure group. */
  val helper = AseModelHelper()

  override fun content(e: BasicElement, context: Context): String {
    return if (e is AseIndex) describeAseIndex(e, context)
    else if (e is AseProcedureGroup) helper.getCustomName(e.kind, false) ?: super.content(e, context)
    else super.content(e, context)
  }

  private fun describeAseIndex(index: AseIndex, context: Context): String {
    // These properties go into context.described because the text built below already covers them.
    context.described.add(AseIndex.CLUSTERING)
    context.described.add(AseIndex.CONDITION)
    context.described.add(AseIndex.UNIQUE)
    context.described.add(AseIndex.COL_NAMES)
    context.described.add(AseIndex.REVERSE_COL_NAMES)
    val prefix = if (index.isClustering) "clustered " else ""
    var d = if (index.isUnique) "unique" else "index"
    // Example: a clustered unique index with items "a, b" and condition "x > 0" gives "clustered
    // unique (a, b) when x > 0"; a null from either call drops that part.
    describeIndexingItems(index)?.let { d += " ($it)" }
    index.condition?.let { d += " when $it" }
    return prefix + d
  }
}
