package com.intellij.database.dialects.oracle.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateTrigger
import com.intellij.database.dialects.base.generator.producers.extractContent
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.oracle.model.OraTrigger

/** A trigger from its stored source, which Oracle keeps from the word `trigger` on: the create verb goes before it. */
class OraCreateTrigger(context: ScriptingContext, element: OraTrigger) : CreateTrigger<OraTrigger>(context, element) {
  override fun produceCreate() {
    val content = extractContent(element)
    newCoding {
      +"create" + orReplace()
      // As for stored sources, a trigger with no source is an error, and endUnit then adds any
      // missing `;` and the `/`.
      if (content != null) appendSimple(content) else error("No source code for trigger ${element.name}")
      endUnit()
    }
  }
}
