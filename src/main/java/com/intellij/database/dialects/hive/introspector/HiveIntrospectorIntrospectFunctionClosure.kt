package com.intellij.database.dialects.hive.introspector

/** Collects the lines of "describe function extended". */
internal class HiveIntrospectorIntrospectFunctionClosure(private val description: MutableList<String>) : (String) -> Unit {
  /**
   * Lines are kept in arrival order, and duplicates and empty lines are kept as well.
   */
  override fun invoke(line: String) {
    description.add(line)
  }
}
