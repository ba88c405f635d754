package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;
import org.jetbrains.annotations.NotNull;

/** A family whose elements are found by name. */
public interface ModNamingFamily<E extends BasicModElement> extends ModFamily<E>, NamingFamily<E> {
  /** The element named {@code name}; a new one, added at the end, when there is none. */
  @NotNull E createOrGet(@NotNull String name);

  /** A new element with no name, added at the end. */
  @NotNull E createNewOne();
}
