package com.intellij.database.model

import com.intellij.database.model.basic.BasicElement

/**
 * One element's change between two models: its form in the source model and in the target model.
 * A missing source is a created element, a missing target a dropped one.
 */
open class ElementDelta<T : BasicElement>(open val sourceElement: T?, open val targetElement: T?) {
  /**
   * A missing side prints "null", e.g. "null -> t1" for a created element.
   */
  override fun toString(): String = "$sourceElement -> $targetElement"
}

/** An element that stands in both models, perhaps changed. */
class ElementAlteration<T : BasicElement>(override val sourceElement: T, override val targetElement: T) :
  ElementDelta<T>(sourceElement, targetElement)
