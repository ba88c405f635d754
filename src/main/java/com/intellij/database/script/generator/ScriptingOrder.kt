package com.intellij.database.script.generator

/** The order in which a script handles the elements: dependencies first, or dependents first. */
enum class ScriptingOrder {
  NORMAL_ORDER,
  /**
   * Dependents before what they depend on, the opposite of NORMAL_ORDER.
   */
  REVERS_ORDER,
}
