package com.intellij.database.dialects.base.generator

import com.intellij.database.util.ObjectPath

/** The object paths added to it, found by the path they lie below. */
class ObjectPathTrie {
  private val added = HashSet<ObjectPath>()
  private val children = HashMap<ObjectPath, MutableSet<ObjectPath>>()

  fun add(path: ObjectPath) {
    // Adding a path that is already there changes nothing.
    if (!added.add(path)) return
    var p = path
    while (true) {
      val parent = p.parent ?: break
      // once a level is known, the levels above it are too
      if (!children.getOrPut(parent) { LinkedHashSet() }.add(p)) break
      p = parent
    }
  }

  /** The added paths strictly below [path]. */
  fun below(path: ObjectPath): List<ObjectPath> {
    val res = ArrayList<ObjectPath>()
    val stack = ArrayDeque<ObjectPath>()
    // A path the trie never saw as a parent has nothing below it and gives an empty list.
    children[path]?.let { stack.addAll(it) }
    while (stack.isNotEmpty()) {
      // The walk is breadth-first, so paths nearer to the given path come first.
      val p = stack.removeFirst()
      // Levels known only as parents are not returned. After adding a.b.c alone, below(a) gives
      // [a.b.c] but not a.b.
      if (p in added) res.add(p)
      children[p]?.let { stack.addAll(it) }
    }
    return res
  }
}
