/*
 * Registers the ClickHouse column types as domains, each tied to a conversion point and, for
 * numbers, a value range. Anonymous subclasses adjust two domains: DateTime accepts time values as
 * fully compatible, and FixedString matches any declared type starting with FixedString and
 * rejects variable-length text or binary sources. Decimal variants and AggregateFunction are
 * registered as unknown domains, and every Decimal variant is given numeric equality support.
 */
package com.intellij.database.dialects.clickhouse;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.LogicalType;
import com.intellij.database.data.types.domain.BinaryDomain;
import com.intellij.database.data.types.domain.Compatibility;
import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.OperationSupport;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.data.types.domain.UnknownDomain;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

public class CHouseDomains extends BaseDomainRegistry {
  public CHouseDomains() {
    add(new SimpleDomain("Date", ConversionPoint.DATE, PhysicalDomainType.DATE));
    add(new SimpleDomain("DateTime", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP) {
      @Override
      public @NotNull Compatibility getCompatibility(@NotNull Domain domain) {
        // Time-only values, with or without a time zone, count as fully compatible with DateTime,
        // while every other domain is left to the base rule.
        if (domain.getLogicType() == LogicalType.TIME || domain.getLogicType() == LogicalType.TIME_WITH_TIMEZONE) {
          return Compatibility.full(cardinality(), domain.getLogicType(), getLogicType());
        }
        return super.getCompatibility(domain);
      }
    });
    // The length is mandatory and capped at 16,777,215, and the FixedString type supports equality
    // operations only.
    add(new TextDomain("FixedString", ConversionPoint.BLOB_TEXT, 16_777_215L, TextDomain.Length.mandatory(16_777_215L, false)) {
      @Override
      public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
        String type = descriptor.getTypeName();
        // The prefix test is case-insensitive, so a declared type such as FixedString(16) or
        // fixedstring(8) matches, and a null type name never does.
        return type != null && StringUtil.startsWithIgnoreCase(type, "FixedString");
      }

      @Override
      public @NotNull Compatibility getCompatibility(@NotNull Domain domain) {
        // variable-length binary and text values are not compatible with a fixed-length string
        boolean variable = domain instanceof BinaryDomain && ((BinaryDomain)domain).isVariable() ||
                           domain instanceof TextDomain && ((TextDomain)domain).isVariable();
        return variable ? Compatibility.incompatible() : super.getCompatibility(domain);
      }
    }.withOperationSupport(OperationSupport.SUPPORTS_EQUALS));

    // The lower bound is -MAX_VALUE, the most negative finite value, not MIN_VALUE, which is the
    // smallest positive value.
    add(new FloatDomain("Float32", ConversionPoint.SINGLE_PRECISION, -Float.MAX_VALUE, Float.MAX_VALUE));
    // Float64 uses the double-precision conversion point and double bounds.
    add(new FloatDomain("Float64", ConversionPoint.DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));

    add(new IntegerDomain("Int8", ConversionPoint.NUMBER, Byte.MIN_VALUE, Byte.MAX_VALUE));
    add(new IntegerDomain("Int16", ConversionPoint.NUMBER, Short.MIN_VALUE, Short.MAX_VALUE));
    add(new IntegerDomain("Int32", ConversionPoint.NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE));
    add(new IntegerDomain("Int64", ConversionPoint.NUMBER, Long.MIN_VALUE, Long.MAX_VALUE));
    // Unsigned types use the unsigned conversion point and start at 0. For example, UInt8 runs
    // from 0 to 255.
    add(new IntegerDomain("UInt8", ConversionPoint.UNSIGNED_NUMBER, 0, 255));
    add(new IntegerDomain("UInt16", ConversionPoint.UNSIGNED_NUMBER, 0, 65535));
    add(new IntegerDomain("UInt32", ConversionPoint.UNSIGNED_NUMBER, 0, 4294967295L));
    // The UInt64 upper bound exceeds Long.MAX_VALUE, so it is written as a double near 2^64.
    add(new IntegerDomain("UInt64", ConversionPoint.UNSIGNED_NUMBER, 0, 1.8446744073709552E19));

    // String has no fixed cap, with its length limit set to Long.MAX_VALUE, unlike FixedString's
    // 16,777,215.
    add(new TextDomain("String", ConversionPoint.TEXT, Long.MAX_VALUE, -1, false, true));
    add(new SimpleDomain("UUID", ConversionPoint.UUID, PhysicalDomainType.UNKNOWN));

    // Decimal types have no specific domain here, so they stay unknown but still support numeric
    // equality comparisons.
    add(new UnknownDomain("Decimal").withOperationSupport(OperationSupport.SUPPORTS_NUMERIC_EQUALS));
    add(new UnknownDomain("Decimal32").withOperationSupport(OperationSupport.SUPPORTS_NUMERIC_EQUALS));
    add(new UnknownDomain("Decimal64").withOperationSupport(OperationSupport.SUPPORTS_NUMERIC_EQUALS));
    add(new UnknownDomain("Decimal128").withOperationSupport(OperationSupport.SUPPORTS_NUMERIC_EQUALS));

    // AggregateFunction is registered with no operation support added.
    add(new UnknownDomain("AggregateFunction"));
  }
}
