/*
 * Describes a trigger as a named, disableable element with source text, an optional condition and
 * turn, and a set of events that is never null.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

/** A trigger. */
public interface BasicTrigger extends BasicNamedElement, BasicSourceAware, BasicToggleable, BasicColumniation, BasicMinorObject {
  @Nullable String getCondition();
  @NotNull Set<TrigEvent> getEvents();
  @Nullable TrigTurn getTurn();
}
