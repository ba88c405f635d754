package com.intellij.database.schemaEditor.model

import com.intellij.database.model.basic.BasicElement

/**
 * A table column as the create and modify dialogs edit it: its default and its flags, and the
 * model column it was made from ([unwrap]; null for a new column).
 */
class DeColumn(val defaultValue: String?, val flags: Set<Flag>, private val origin: BasicElement?) {
  /** What the dialogs switch on for a column. */
  enum class Flag { AUTO_INC }

  /** The model column this one was made from; null for a new column. */
  fun unwrap(): BasicElement? = origin
}
