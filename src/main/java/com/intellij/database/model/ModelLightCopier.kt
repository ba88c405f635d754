package com.intellij.database.model

import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement

/** Copies between models element by element, through the properties' text form as the model's export writes it. */
object ModelLightCopier {

  /**
   * Copies the properties of [from] into [to]: the technical ones (facts about the introspection)
   * only with [technical], the references only with [references].
   */
  @JvmStatic
  fun copyProperties(from: BasicElement, to: BasicModElement, technical: Boolean, references: Boolean) {
    val meta = from.metaObject
    val skipped = HashSet<String>()
    // Skips are kept by name, as the export callback sees properties only by name.
    if (!technical) meta.properties.filter { it.technical }.mapTo(skipped) { it.id.name }
    if (!references) meta.references.mapTo(skipped) { it.id.name }
    val text = HashMap<String, String>()
    from.exportProperties { name, value -> if (name !in skipped) text[name] = value }
    // Import asks by name; a skipped or unexported property gets null.
    to.importProperties { text[it] }
  }
}
