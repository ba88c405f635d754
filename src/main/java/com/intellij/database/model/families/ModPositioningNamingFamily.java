package com.intellij.database.model.families;

import org.jetbrains.annotations.NotNull;

import com.intellij.database.model.basic.BasicModElement;

/** A naming family whose elements also keep their position (1, 2, ...) in it: columns, arguments. */
public interface ModPositioningNamingFamily<E extends BasicModElement> extends ModNamingFamily<E>, PositioningFamily<E> {
  /**
   * The element at {@code position}, revived and named {@code name}; a new one at that position
   * when there is none.
   */
  @NotNull E renewAt(short position, @NotNull String name);
}
