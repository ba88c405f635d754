package com.intellij.database.dbimport;

import com.intellij.database.data.types.ConversionPoint;

import org.jetbrains.annotations.NotNull;

/** A column type that imported values can take when each of them fits it. */
public abstract class TypeMerger {
  private final String myName;

  protected TypeMerger(@NotNull String name) {
    myName = name;
  }

  /** The DBMS's name of the type. */
  public @NotNull String getName() {
    return myName;
  }

  /** Whether the (non-empty) value fits the type. */
  public abstract boolean fits(@NotNull String value);

  /** How the values convert, whatever the DBMS names the type: as text unless a merger reads them otherwise. */
  public @NotNull ConversionPoint getPoint() {
    // Numeric mergers override this with their own conversion.
    return ConversionPoint.TEXT;
  }

  /** Whole numbers within the 32-bit range of the INTEGER that the DBMSs' managers name it. */
  public static class IntegerMerger extends TypeMerger {
    public IntegerMerger(@NotNull String name) {
      super(name);
    }

    @Override
    public boolean fits(@NotNull String value) {
      try {
        // The value is trimmed first, so surrounding spaces still fit. A value outside the 32-bit
        // range, such as 2147483648, makes parseInt throw, so it doesn't fit.
        Integer.parseInt(value.trim());
        return true;
      }
      catch (NumberFormatException e) {
        return false;
      }
    }

    @Override
    public @NotNull ConversionPoint getPoint() {
      return ConversionPoint.NUMBER;
    }
  }

  /** Decimal numbers, with an optional exponent; no NaN or infinity. */
  public static class DoubleMerger extends TypeMerger {
    public DoubleMerger(@NotNull String name) {
      super(name);
    }

    @Override
    public boolean fits(@NotNull String value) {
      // Accepts 1, -2., .5, 1e10 and +3.2E-4. Rejects a lone dot, a sign alone, NaN and Infinity.
      // Only the form is checked, not the magnitude.
      return value.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
    }

    @Override
    public @NotNull ConversionPoint getPoint() {
      return ConversionPoint.DOUBLE_PRECISION;
    }
  }
}
