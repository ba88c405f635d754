package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

/** A change of a model made on one of its elements, run as one change of the model. */
@FunctionalInterface
public interface ModelModifier<T> {
  /**
   * The only abstract method, so a lambda can serve as a modifier.
   */
  void perform(@NotNull T element);
}
