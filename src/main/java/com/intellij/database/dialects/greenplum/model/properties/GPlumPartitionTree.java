package com.intellij.database.dialects.greenplum.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * How the partitions of a table nest: edges from a partition's id to the ids of its
 * sub-partitions, the table itself being id 0.
 */
public final class GPlumPartitionTree {
  /**
   * Edges are kept in insertion order. Duplicate edges are kept as well, since nothing is checked.
   */
  private final List<long[]> myEdges = new ArrayList<>();

  public void addEdge(long from, long to) {
    myEdges.add(new long[]{from, to});
  }

  /** The edges in the order they were added, each as {@code {from, to}}. */
  public @NotNull List<long[]> getEdges() {
    // This returns the live list, so a caller's changes reach this tree, its equality and its
    // hash.
    return myEdges;
  }

  @Override
  public boolean equals(Object o) {
    // Trees are equal only with the same edges in the same order. The same edges in another order
    // make a different tree.
    if (!(o instanceof GPlumPartitionTree t) || t.myEdges.size() != myEdges.size()) return false;
    for (int i = 0; i < myEdges.size(); i++) {
      if (!java.util.Arrays.equals(myEdges.get(i), t.myEdges.get(i))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Edges are folded in order, the way List.hashCode does, so equal trees get equal hashes.
    for (long[] e : myEdges) h = 31 * h + java.util.Arrays.hashCode(e);
    return h;
  }
}
