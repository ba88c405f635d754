// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util.containers;

/** Ways to walk a tree. */
public enum TreeTraversal {
  /** The leaves only, depth first, in order. */
  LEAVES_DFS
}
