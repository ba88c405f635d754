@file:JvmName("BaseJsonDatabaseViewStructureProviderKt")

package com.intellij.database.dialects.base

// A name is simple when it contains no '.' that is not escaped with a backslash.
fun isSimpleNode(name: String): Boolean {
  var escape = false
  for (c in name) {
    when (c) {
      '.' -> {
        if (escape) {
          escape = false
        }
        else {
          return false
        }
      }

      '\\' -> {
        // A second backslash cancels the first, so in "a\\.b" the dot is a separator again.
        escape = !escape
      }
    }
  }
  return true
}

fun isParent(parent: String, child: String): Boolean {
  // "a" is the parent of "a.b" but not of "a.b.c" or "ab.c".
  return child.startsWith("$parent.") && isSimpleNode(child.substring(parent.length + 1))
}
