package com.intellij.sql.psi;

/** A CREATE TRIGGER statement: the trigger, its turn, events and table, and its body. */
public interface SqlCreateTriggerStatement extends SqlCreateStatement {
}
