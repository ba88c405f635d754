package com.intellij.database.model.families;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.database.model.basic.BasicModElement;

/** A naming family whose elements are also found by their object id. */
public interface ModNamingIdentifyingFamily<E extends BasicModElement> extends ModNamingFamily<E>, IdentifyingFamily<E>, ModIdentifyingFamily<E> {
  /**
   * The element with object id {@code objectId}, renamed to {@code name} when it is named otherwise;
   * for no such element, the one named {@code name} (created when new), given that id. A sync
   * keeps it.
   */
  @NotNull E renew(long objectId, @Nullable String name);
}
