package com.intellij.database.data.types;

import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The column types of a DBMS: the domain that a column's type is. */
public interface DomainRegistry {
  @Nullable Domain getDomain(@NotNull ColumnDescriptor descriptor);

  /** Bounds that several DBMSs' types share. */
  final class CommonLimits {
    /** The greatest unsigned 64-bit number, 2^64 - 1 (as near as a double comes). */
    public static final double BIGINT_UNSIGNED_MAX = 18446744073709551615.0;

    private CommonLimits() {
    }
  }

  /** A parameter value that a type takes (a count of digits, say) with the least and greatest value (exponent) it gives. */
  final class Limit {
    final int parameterValue;
    final double min;
    final double max;

    public Limit(int parameterValue, double min, double max) {
      this.parameterValue = parameterValue;
      this.min = min;
      this.max = max;
    }
  }

  /** The parameter values a type takes, in ascending order. */
  final class Limits {
    private final Limit[] myLimits;

    public Limits(Limit @NotNull ... limits) {
      // A copy, so later changes to the caller's array don't show here. Limits must be given in
      // ascending order of parameter value.
      myLimits = limits.clone();
    }

    /** The least parameter value that is at least the one asked for; the greatest where none is. */
    public int minParameterValue(int wanted) {
      for (Limit limit : myLimits) {
        // With limits 4, 8 and 16, asking for 5 gives 8 and asking for 16 gives 16.
        if (limit.parameterValue >= wanted) return limit.parameterValue;
      }
      // Past the greatest, the greatest is given, so asking for 20 gives 16. With no limits at
      // all, this line throws.
      return myLimits[myLimits.length - 1].parameterValue;
    }

    /** The least value of the parameter value that {@link #minParameterValue} gives for the one asked for. */
    public @NotNull Number minValue(int wanted) {
      return limit(wanted).min;
    }

    /** The greatest value of the parameter value that {@link #minParameterValue} gives for the one asked for. */
    public @NotNull Number maxValue(int wanted) {
      return limit(wanted).max;
    }

    private @NotNull Limit limit(int wanted) {
      // The limit found here is the one minParameterValue picked, so min and max belong to that
      // same limit.
      int value = minParameterValue(wanted);
      for (Limit limit : myLimits) {
        if (limit.parameterValue == value) return limit;
      }
      throw new IllegalStateException();
    }
  }
}
