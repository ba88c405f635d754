package com.intellij.database.dialects.oracle.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.extractContent
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.oracle.model.OraSourceAware

/** A type, a package or their body from its stored source, which Oracle keeps from the word `type`/`package` on: the create verb goes before it. */
class OraCreateStoredSource(context: ScriptingContext, element: OraSourceAware) : CreateProducer<OraSourceAware>(context, element) {
  override fun produceCreate() {
    val content = extractContent(element)
    newCoding {
      +"create" + orReplace()
      // A missing source stops the script with an error naming the element's kind and name; an
      // empty create is never written.
      if (content != null) appendSimple(content) else error("No source code for ${element.kind.code()} ${element.name}")
      endUnit()
    }
  }
}

/** A PL/SQL unit ends with `;` inside it (added where its source lacks it), then with `/` on a line of its own. */
internal fun ScriptingContext.NewCodingAdapter.endUnit() {
  if (!builder.endsWithIgnoreSpace(";")) -";"
  // The new line keeps `/` off the line that ends with `;`.
  newLine()
  +"/"
}
