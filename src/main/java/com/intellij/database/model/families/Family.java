package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.Nullable;

/** The children of one kind of a model element, in their order. */
public interface Family<E extends BasicElement> extends Iterable<E> {
  int size();

  boolean isEmpty();

  /** The index of {@code element} in this family, or -1. */
  int indexOf(@Nullable Object element);
}
