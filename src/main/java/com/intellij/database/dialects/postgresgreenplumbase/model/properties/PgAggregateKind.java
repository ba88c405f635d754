package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

/** The kind of an aggregate: normal, ordered-set or hypothetical-set. */
public enum PgAggregateKind {
  NORMAL("normal"),
  ORDERED_SET("ordered-set"),
  HYPO_SET("hypothetical-set");

  /**
   * Stored values use the constant name through valueOf, e.g. HYPO_SET, not this text.
   */
  private final String myName;

  PgAggregateKind(String name) {
    myName = name;
  }

  /** The kind as a description writes it, e.g. "ordered-set". */
  public String getName() {
    return myName;
  }
}
