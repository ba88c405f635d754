package com.intellij.database.model;

import java.math.BigInteger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * The identity (auto-increment) settings of a column or sequence: start, next value, increment and
 * bounds, each null when it is the default. {@link #UNKNOWN} means "generated, settings unknown".
 */
public final class SequenceIdentity {
  /**
   * of() returns this for four nulls, so an all-null identity is always this instance.
   */
  public static final SequenceIdentity UNKNOWN = new SequenceIdentity(null, null, null, null);

  private final Long myMin;
  private final Long myNext;
  private final Long myIncrement;
  private final Long myMax;

  private SequenceIdentity(@Nullable Long min, @Nullable Long next, @Nullable Long increment, @Nullable Long max) {
    myMin = min;
    myNext = next;
    myIncrement = increment;
    myMax = max;
  }

  public static @NotNull SequenceIdentity of(@Nullable Long min, @Nullable Long next, @Nullable Long increment, @Nullable Long max) {
    return min == null && next == null && increment == null && max == null ? UNKNOWN : new SequenceIdentity(min, next, increment, max);
  }

  /** As {@link #of(Long, Long, Long, Long)} for values a catalog keeps as wide numbers; one beyond the long range counts as not given. */
  public static @NotNull SequenceIdentity of(@Nullable BigInteger min, @Nullable BigInteger next, @Nullable BigInteger increment, @Nullable BigInteger max) {
    return of(toLong(min), toLong(next), toLong(increment), toLong(max));
  }

  private static @Nullable Long toLong(@Nullable BigInteger value) {
    // A bitLength below 64 fits a long, so 2^63−1 and −2^63 are kept. 2^63 becomes null rather
    // than wrapping in longValue().
    return value == null || value.bitLength() >= 64 ? null : value.longValue();
  }

  public @Nullable Long getMin() {
    return myMin;
  }

  public @Nullable Long getNext() {
    return myNext;
  }

  public @Nullable Long getIncrement() {
    return myIncrement;
  }

  public @Nullable Long getMax() {
    return myMax;
  }

  /** The settings that are known, in words: "next 21 increment 10 min 1 max 1000"; null when none is ({@link #UNKNOWN}). */
  public @Nullable String getSpecification() {
    StringBuilder b = new StringBuilder();
    if (myNext != null) b.append(" next ").append(myNext);
    if (myIncrement != null) b.append(" increment ").append(myIncrement);
    if (myMin != null) b.append(" min ").append(myMin);
    if (myMax != null) b.append(" max ").append(myMax);
    // substring(1) drops the leading space. The order here is next, increment, min, max, unlike
    // toString.
    return b.length() == 0 ? null : b.substring(1);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof SequenceIdentity)) return false;
    SequenceIdentity other = (SequenceIdentity)o;
    return Objects.equals(myMin, other.myMin) && Objects.equals(myNext, other.myNext) &&
           Objects.equals(myIncrement, other.myIncrement) && Objects.equals(myMax, other.myMax);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myMin, myNext, myIncrement, myMax);
  }

  /** {@code min:next:increment:max}, an empty part for a null one; {@link #parse} reads it back. */
  @Override
  public String toString() {
    // For example min 1, next 21, increment 10 and no max give "1:21:10:"; UNKNOWN gives ":::".
    return part(myMin) + ":" + part(myNext) + ":" + part(myIncrement) + ":" + part(myMax);
  }

  public static @NotNull SequenceIdentity parse(@NotNull String text) {
    // The limit -1 keeps trailing empty parts, so ":::" splits into four; without it such text
    // would fail the length check.
    String[] parts = text.split(":", -1);
    if (parts.length != 4) throw new IllegalArgumentException("not a sequence identity: " + text);
    return of(value(parts[0]), value(parts[1]), value(parts[2]), value(parts[3]));
  }

  private static String part(@Nullable Long value) {
    return value == null ? "" : value.toString();
  }

  private static @Nullable Long value(@NotNull String part) {
    // A part that is no long number throws NumberFormatException.
    return part.isEmpty() ? null : Long.valueOf(part);
  }
}
