/*
 * Makes a trigger's condition, events and turn settable, on top of the settable name, source and
 * disabled flag it inherits, and gives each of the three its property id.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

import java.util.Set;

/** The changeable form of {@link BasicTrigger}. */
public interface BasicModTrigger extends BasicTrigger, BasicModNamedElement, BasicModSourceAware, BasicModToggleable, BasicModColumniation {
  /**
   * Ids match by identity: a second create("Condition") would be a different id.
   */
  BasicMetaPropertyId<String> CONDITION = BasicMetaPropertyId.create("Condition");
  BasicMetaPropertyId<Set<TrigEvent>> EVENTS = BasicMetaPropertyId.create("Events");
  BasicMetaPropertyId<TrigTurn> TURN = BasicMetaPropertyId.create("Turn");
  void setCondition(@Nullable String condition);
  void setEvents(Set<TrigEvent> events);
  void setTurn(@Nullable TrigTurn turn);
}
