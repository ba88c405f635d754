/*
 * Builds the registry of SQL data type domains for this dialect: the constructor adds integer,
 * boolean, text, date, decimal, floating-point, timestamp, geometry and interval domains to the
 * base registry one by one. Numeric bounds come from calculateMaxValue applied to decimal
 * precisions, and these static values are set when the class loads, before any constructor runs.
 * The two nested text-like domains narrow compatibility to their own kind and otherwise defer to
 * the inherited check.
 */
package com.intellij.database.dialects.exasol;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.domain.BooleanDomain;
import com.intellij.database.data.types.domain.Compatibility;
import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.Number2Domain;
import com.intellij.database.data.types.domain.OperationSupport;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.data.types.domain.TextLikeDomain;
import com.intellij.openapi.util.text.StringUtil;

import java.math.BigInteger;

import org.jetbrains.annotations.NotNull;

public class ExaDomains extends BaseDomainRegistry {

  private static final int MAX_CHAR = 2000;
  private static final int MAX_VARCHAR = 2_000_000;
  private static final int MAX_PRECISION = 36;
  /**
   * 10^36 - 1 converted to double, so the bound is about 1e36 and not exact.
   */
  private static final double MAX_DECIMAL = calculateMaxValue(MAX_PRECISION).doubleValue();
  /**
   * 10^18 - 1 does not fit a double exactly and rounds to 1e18.
   */
  private static final double INTEGER_MAX = calculateMaxValue(18).doubleValue();
  /**
   * 10^9 - 1 = 999,999,999, which still fits in an int.
   */
  private static final int SMALLINT_MAX = calculateMaxValue(9).intValue();

  public ExaDomains() {
    add(new IntegerDomain("bigint", ConversionPoint.NUMBER, -MAX_DECIMAL, MAX_DECIMAL));
    add(new IntegerDomain("integer", ConversionPoint.NUMBER, -INTEGER_MAX, INTEGER_MAX));
    add(new IntegerDomain("smallint", ConversionPoint.NUMBER, -SMALLINT_MAX, SMALLINT_MAX));

    add(new BooleanDomain("boolean", ConversionPoint.BOOLEAN));

    // Fixed-length text is capped at 2000 characters.
    add(new TextDomain("char", ConversionPoint.CHAR, MAX_CHAR, 1, true, false));
    add(new TextDomain("varchar", ConversionPoint.VARCHAR, MAX_VARCHAR, TextDomain.Length.mandatory(MAX_VARCHAR, true)));

    add(new SimpleDomain("date", ConversionPoint.DATE, PhysicalDomainType.DATE)
          .withOperationSupport(OperationSupport.SUPPORTS_LIKE)
    );

    add(new Number2Domain("decimal", ConversionPoint.BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));

    add(new FloatDomain("double precision", ConversionPoint.DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));
    add(new FloatDomain("float", ConversionPoint.DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));

    add(new FractionDomain("timestamp", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, 3, 3, false)
          .withOperationSupport(OperationSupport.SUPPORTS_LIKE)
    );

    // Same precision settings as timestamp, but LIKE support is not enabled.
    add(new FractionDomain("timestamp with local time zone", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, 3, 3, false));

    add(new GeometryDomain());

    add(new IntervalDomain("interval day to second"));
    add(new IntervalDomain("interval year to month"));
    add(new IntervalDomain("interval year"));
    add(new IntervalDomain("interval day"));
  }

  @NotNull
  private static BigInteger calculateMaxValue(int precision) {
    return BigInteger.TEN.pow(precision).subtract(BigInteger.ONE);
  }

  private static class IntervalDomain extends TextLikeDomain {
    protected IntervalDomain(@NotNull String name) {
      super(name, ConversionPoint.INTERVAL, PhysicalDomainType.TEXT);
      withOperationSupport(OperationSupport.SUPPORTS_LIKE);
    }

    @Override
    @NotNull
    public Compatibility getCompatibility(@NotNull Domain domain) {
      // Both the class and the name must match, so "interval year" against "interval day" falls
      // through to the inherited check.
      Compatibility compatibility = domain instanceof IntervalDomain && StringUtil.equals(domain.name(), name())
                                    ? Compatibility.full(cardinality(), domain.getLogicType(), getLogicType())
                                    : super.getCompatibility(domain);
      return compatibility;
    }
  }

  private static class GeometryDomain extends TextLikeDomain {
    protected GeometryDomain() {
      super("geometry", ConversionPoint.GEOMETRY, PhysicalDomainType.TEXT);
      withOperationSupport(OperationSupport.SUPPORTS_LIKE_ONLY);
    }

    @Override
    @NotNull
    public Compatibility getCompatibility(@NotNull Domain domain) {
      // No name check is needed because the only geometry domain is named "geometry".
      Compatibility compatibility = domain instanceof GeometryDomain
                                    ? Compatibility.full(cardinality(), domain.getLogicType(), getLogicType())
                                    : super.getCompatibility(domain);
      return compatibility;
    }
  }
}
