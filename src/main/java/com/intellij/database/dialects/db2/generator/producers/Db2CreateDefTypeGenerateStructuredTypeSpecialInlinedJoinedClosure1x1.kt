/*
 * Writes the attributes of a DB2 structured type as a list joined by `sep`, each as its quoted
 * name followed by its scripted data type. An empty iterable writes nothing. Before every
 * attribute except the first, `outer` appends `sep` with no space before it.
 */
package com.intellij.database.dialects.db2.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.db2.model.Db2DefTypeAttribute

class Db2CreateDefTypeGenerateStructuredTypeSpecialInlinedJoinedClosure1x1(
  private val outer: ScriptingContext.NewCodingAdapter,
  private val joined: Iterable<Db2DefTypeAttribute>,
  private val sep: String,
  private val type: Db2CreateDefType,
  private val newCoding: ScriptingContext.NewCodingAdapter,
) : () -> Unit {
  override fun invoke() {
    val it = joined.iterator()
    if (!it.hasNext()) return

    // first attribute without a leading separator
    val element = it.next()
    with(newCoding) {
      +newCoding.quote(element) + type.script(element.dataType)
    }

    while (it.hasNext()) {
      // With no space before it, the separator attaches to the previous attribute's type text.
      outer.noSpace()
      outer.appendSimple(sep)
      val element = it.next()
      with(newCoding) {
        +newCoding.quote(element) + type.script(element.dataType)
      }
    }
  }
}
