package com.intellij.database.dialects.postgresbase.model.properties;

/** What a routine is: a function, a procedure, or a function that a trigger or an event trigger calls. */
public enum PgRoutineKind {
  /**
   * All but PG_PROCEDURE are created with CREATE FUNCTION.
   */
  PG_FUNCTION,
  PG_PROCEDURE,
  PG_TRIGGER,
  PG_EVENT_TRIGGER
}
