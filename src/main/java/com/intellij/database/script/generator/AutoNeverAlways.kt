/*
 * A three-way setting with the values AUTO, NEVER and ALWAYS, and no logic of its own.
 */
package com.intellij.database.script.generator

enum class AutoNeverAlways {
  AUTO,
  NEVER,
  ALWAYS,
}
