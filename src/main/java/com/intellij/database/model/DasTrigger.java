package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A trigger: the events it fires on, when (its turn), and its WHEN condition. */
public interface DasTrigger extends DasObject {
  /**
   * Never null, but may be empty; descriptions then leave events out.
   */
  @NotNull java.util.Set<TrigEvent> getEvents();

  @Nullable TrigTurn getTurn();

  @Nullable String getCondition();
}
