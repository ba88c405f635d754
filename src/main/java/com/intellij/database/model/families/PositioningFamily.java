package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.Nullable;

/** A family whose elements keep their position (1, 2, ...) in it: columns, arguments. */
public interface PositioningFamily<E extends BasicElement> extends Family<E> {
  /** The element at {@code position} as the database numbers it (from 1), or null. */
  @Nullable E getByNaturalPosition(int position);

  default @Nullable E getByNaturalPosition(short position) {
    // Widens to int so both overloads find the same element; positions start at 1.
    return getByNaturalPosition((int)position);
  }
}
