package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A foreign key: its columns refer to those of the referenced table. */
public interface DasForeignKey extends DasConstraint {
  /** What a change of the referenced row does to the referring rows. */
  enum RuleAction {
    NO_ACTION,
    RESTRICT,
    CASCADE,
    SET_NULL,
    SET_DEFAULT
  }

  /** When the key is checked: at each statement, or, deferred, at the commit. */
  enum Deferrability {
    NOT_DEFERRABLE,
    INITIALLY_IMMEDIATE,
    INITIALLY_DEFERRED
  }

  @Nullable String getRefTableName();

  /** The referenced table's schema as written; null when not qualified. */
  @Nullable String getRefTableSchema();

  /** The referenced columns; none for the referenced table's primary key. */
  @NotNull MultiRef<? extends DasObject> getRefColumns();

  /**
   * The rule on update of the referenced row. It may be null, so readers must handle a missing
   * rule.
   */
  @Nullable RuleAction getUpdateRule();

  /**
   * The rule on delete of the referenced row, which may be null as with the update rule.
   */
  @Nullable RuleAction getDeleteRule();

  /**
   * The key's deferrability. It may be null, so readers must handle a missing value.
   */
  @Nullable Deferrability getDeferrability();
}
