package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

/** An argument of a routine. */
public interface DasArgument extends DasTypedObject, DasPositioned {
  /**
   * Never null, though ArgumentDirection.of gives null for an unknown letter.
   */
  @NotNull ArgumentDirection getArgumentDirection();
}
