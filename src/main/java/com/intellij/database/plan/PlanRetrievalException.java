package com.intellij.database.plan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A plan could not be read from the database or built into a model: the database failed, answered
 * nothing, or answered in a format the builder does not know.
 */
public class PlanRetrievalException extends RuntimeException {
  /**
   * Unchecked, so it passes up through callers without throws clauses; when a cause is given, it
   * carries the database's own error.
   */
  public PlanRetrievalException(@NotNull String message) {
    super(message);
  }

  public PlanRetrievalException(@NotNull String message, @Nullable Throwable cause) {
    super(message, cause);
  }
}
