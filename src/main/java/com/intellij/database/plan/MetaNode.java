package com.intellij.database.plan;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the tree a raw plan is read into before the model is built: the data of one plan
 * row and the nodes below it, in order.
 */
public class MetaNode<T> {
  public final T data;
  /**
   * Filled by whoever builds the tree; the order of the children is the order of the plan rows.
   */
  public final List<MetaNode<T>> children = new ArrayList<>();

  public MetaNode(@NotNull T data) {
    this.data = data;
  }
}
