package com.intellij.database.dialects.h2.model;

import java.util.stream.Collectors;
import java.util.Locale;
import java.util.EnumSet;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.script.SimpleCompositeText;
import com.intellij.database.script.CompositeText;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Trigger extends BasicModTrigger, BasicModIdentifiedElement {
  /** The events, e.g. {@code INSERT AND UPDATE}. */
  default @Nullable String getTriggerEvent() {
    // Event names joined by AND in the order getEvents yields them, e.g. INSERT AND UPDATE; null
    // when there are none.
    return getEvents().isEmpty() ? null : getEvents().stream().map(Enum::name).collect(Collectors.joining(" AND "));
  }
  /** Sets the events that {@code triggerEvent} names, separated by AND, OR or commas; a word that is no event is left out. */
  default void setTriggerEvent(@Nullable String triggerEvent) {
    // Upper-cased with Locale.ROOT so the default locale can't change the letters. "insert,
    // update" gives INSERT and UPDATE; repeats collapse in the set; null or an empty string clears
    // the events.
    EnumSet<TrigEvent> events = EnumSet.noneOf(TrigEvent.class);
    if (triggerEvent != null) {
      for (String word : triggerEvent.toUpperCase(Locale.ROOT).split("[\\s,]+")) {
        for (TrigEvent event : TrigEvent.values()) {
          if (event.name().equals(word)) events.add(event);
        }
      }
    }
    setEvents(events);
  }
  /** {@code BEFORE}, {@code AFTER} or {@code INSTEAD OF}: when the row trigger fires. */
  default @Nullable String getActionTiming() {
    TrigTurn turn = getTurn();
    // Only the three row timings get SQL words; any other turn falls back to its enum name.
    return turn == null ? null : turn == TrigTurn.BEFORE_ROW ? "BEFORE" : turn == TrigTurn.AFTER_ROW ? "AFTER" : turn == TrigTurn.INSTEAD_OF ? "INSTEAD OF" : turn.name();
  }
  default void setActionTiming(@Nullable String actionTiming) {
    // Case-insensitive, with exactly one space in INSTEAD OF; an unknown word clears the timing
    // rather than throwing.
    setTurn(actionTiming == null ? null : switch (actionTiming.toUpperCase(Locale.ROOT)) {
      case "BEFORE" -> TrigTurn.BEFORE_ROW;
      case "AFTER" -> TrigTurn.AFTER_ROW;
      case "INSTEAD OF" -> TrigTurn.INSTEAD_OF;
      default -> null;
    });
  }
  /** The trigger's definition as H2 keeps it. */
  default @Nullable String getSource() {
    CompositeText text = getSourceText();
    return text == null ? null : text.toString();
  }
  default void setSource(@Nullable String source) {
    setSourceText(source == null ? null : new SimpleCompositeText(source, CompositeText.Kind.ORIGINAL_TEXT));
  }
  /**
   * Meta id of the schema name property.
   */
  BasicMetaPropertyId<String> SCHEMA_NAME = BasicMetaPropertyId.create("SchemaName");
  @Nullable H2Table getParent();
  @Nullable String getSchemaName();
  void setSchemaName(@Nullable String schemaName);
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
