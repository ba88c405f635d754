package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterLikeColumn
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicModTypedElement

/**
 * A column of a view: its type and nullability follow the view's query, so they change with the
 * view (created again), not by an alter of the column.
 */
open class PgBaseAlterViewColumn<T : PgBaseLikeColumn>(context: ScriptingContext, elements: ElementAlteration<out T>)
  : AlterLikeColumn<T>(context, elements) {
  init {
    // Turned off, so a change of type or nullability is not written as an alter of the column. A
    // view column going from int4 to int8 changes with the view instead.
    flags.add(BasicModTypedElement.DATA_TYPE, false)
    flags.add(BasicModTypedElement.NOT_NULL, false)
  }
}
