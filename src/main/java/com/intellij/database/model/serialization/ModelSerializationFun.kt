package com.intellij.database.model.serialization

/** Text helpers of the model serialization. */
object ModelSerializationFun {
  /** Whether the text starts with the character, case kept. */
  @JvmStatic
  fun startsWith(text: String, c: Char): Boolean = text.isNotEmpty() && text[0] == c
}
