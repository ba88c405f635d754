/*
 * An immutable value pairing a column name with an optional clustering order. Both equals and
 * hashCode use the name and the order, so two columns with one name differ when one has an order
 * and the other has none, or when their orders differ.
 */
package com.intellij.database.dialects.cassandra.model.properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/** One column of a Cassandra primary key: its name and, for a clustering column, its order (a partition column has none). */
public final class CassKeyColumn {
  private final String myName;
  private final Companion.ClusteringOrder myClusteringOrder;

  public CassKeyColumn(@NotNull String name, @Nullable Companion.ClusteringOrder clusteringOrder) {
    myName = name;
    myClusteringOrder = clusteringOrder;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @Nullable Companion.ClusteringOrder getClusteringOrder() {
    return myClusteringOrder;
  }

  @Override
  public boolean equals(Object o) {
    // The orders are compared with ==, which works because each enum constant is a single
    // instance. A null order equals only another null order.
    return o instanceof CassKeyColumn && myName.equals(((CassKeyColumn)o).myName) && myClusteringOrder == ((CassKeyColumn)o).myClusteringOrder;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myName, myClusteringOrder);
  }

  public static final class Companion {
    private Companion() {
    }

    public enum ClusteringOrder { ASC, DESC }
  }
}
