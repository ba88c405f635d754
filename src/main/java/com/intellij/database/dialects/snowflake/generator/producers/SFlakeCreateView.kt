package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateSourceAware
import com.intellij.database.dialects.snowflake.model.SFlakeLikeView
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeColumn

/** A view: its source is the whole create statement as the server keeps it, columns included. */
class SFlakeCreateView(context: ScriptingContext, element: SFlakeLikeView) : CreateSourceAware<SFlakeLikeView>(context, element) {
  override fun writesInside(child: BasicElement): Boolean = child is BasicLikeColumn || super.writesInside(child)
}
