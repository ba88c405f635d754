package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A family whose elements are found by name. */
public interface NamingFamily<E extends BasicElement> extends Family<E> {
  /** The element named {@code name} (the first of equal names), or null. */
  @Nullable E get(@NotNull String name);
}
