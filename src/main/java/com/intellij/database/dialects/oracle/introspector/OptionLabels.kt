package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.DatabaseBundle
import org.jetbrains.annotations.PropertyKey

/** An item of an option's combo box: the value it stands for (null: the inherited one) and its text. */
abstract class OptionLabel<T> {
  abstract val value: T?

  abstract val text: String

  /**
   * Combo boxes render an item by its toString, so the item shows its text.
   */
  override fun toString(): String = text
}

/** A value of an option with the message that names it. */
class OptionValueLabel<T>(override val value: T,
                          @PropertyKey(resourceBundle = "messages.DatabaseBundle") private val key: String) : OptionLabel<T>() {
  /**
   * The message is read on each access, not kept.
   */
  override val text: String
    get() = DatabaseBundle.message(key)
}

/** The value that holds where none is set, marked as the default. */
class OptionDefaultLabel<T>(val label: OptionValueLabel<T>) : OptionLabel<T>() {
  /**
   * The wrapped label's value, so picking the default item still stores that value.
   */
  override val value: T
    get() = label.value

  override val text: String
    get() = DatabaseBundle.message("option.label.default", label.text)
}

/** The item that leaves the value to the parent's settings; it names the value that the parent gives. */
class OptionInheritedDefaultLabel<T>(val label: OptionValueLabel<T>) : OptionLabel<T>() {
  /**
   * Null, so choosing this item sets no value of its own.
   */
  override val value: T?
    get() = null

  override val text: String
    get() = DatabaseBundle.message("option.label.inherited", label.text)
}

/** The label of the value; the first one where no label has it. */
fun <T> of(labels: Array<OptionValueLabel<T>>, value: T): OptionValueLabel<T> = labels.firstOrNull { it.value == value } ?: labels[0]
