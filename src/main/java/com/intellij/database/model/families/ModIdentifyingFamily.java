package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;
import org.jetbrains.annotations.NotNull;

/** A changeable family whose elements are found by their object id only (they need not have names). */
public interface ModIdentifyingFamily<E extends BasicModElement> extends ModFamily<E>, IdentifyingFamily<E> {
  /** Adds a new element with default properties at the end. */
  @NotNull E createNewOne();
}
