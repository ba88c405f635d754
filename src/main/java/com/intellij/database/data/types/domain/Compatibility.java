package com.intellij.database.data.types.domain;

import com.intellij.database.data.types.LogicalType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Whether values of one domain convert into another: fully, with a possible loss, or not at all. */
public final class Compatibility {
  public enum Level { FULL, LOSSY, NONE }

  /**
   * Shared: incompatible() always returns this one instance, whose cardinality and types are null.
   */
  private static final Compatibility INCOMPATIBLE = new Compatibility(Level.NONE, null, null, null);

  private final Level myLevel;
  /**
   * Null only for the incompatible result; the other levels always carry all three fields.
   */
  private final @Nullable Cardinality myCardinality;
  private final @Nullable LogicalType myFrom;
  private final @Nullable LogicalType myTo;

  private Compatibility(@NotNull Level level, @Nullable Cardinality cardinality, @Nullable LogicalType from, @Nullable LogicalType to) {
    myLevel = level;
    myCardinality = cardinality;
    myFrom = from;
    myTo = to;
  }

  /** Every value of the from type converts without loss into a target of that cardinality. */
  public static @NotNull Compatibility full(@NotNull Cardinality cardinality, @NotNull LogicalType from, @NotNull LogicalType to) {
    // The cardinality is the target's, as Domain.getCompatibility passes it.
    return new Compatibility(Level.FULL, cardinality, from, to);
  }

  /** Values convert, but some may lose digits, length or range. */
  public static @NotNull Compatibility compatibleLossy(@NotNull Cardinality cardinality, @NotNull LogicalType from, @NotNull LogicalType to) {
    return new Compatibility(Level.LOSSY, cardinality, from, to);
  }

  public static @NotNull Compatibility incompatible() {
    return INCOMPATIBLE;
  }

  public @NotNull Level getLevel() {
    return myLevel;
  }

  public @Nullable Cardinality getCardinality() {
    return myCardinality;
  }

  public @Nullable LogicalType getFrom() {
    return myFrom;
  }

  public @Nullable LogicalType getTo() {
    return myTo;
  }
}
