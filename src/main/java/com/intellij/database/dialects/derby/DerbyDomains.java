/*
 * Registers, in its constructor, every Derby data type the registry knows, each with its
 * conversion point and limits. Numeric types carry value ranges or precision, text and binary
 * types carry maximum lengths, and timestamp carries its fractional-second digits. long varchar
 * and xml are registered as unknown domains, which act as carrier types with no limits given. The
 * static constants hold the limits shared by several entries.
 */
package com.intellij.database.dialects.derby;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.domain.BinaryDomain;
import com.intellij.database.data.types.domain.BooleanDomain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.Number2Domain;
import com.intellij.database.data.types.domain.OperationSupport;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.data.types.domain.UnknownDomain;

public class DerbyDomains extends BaseDomainRegistry {

  /**
   * Serves both as the varchar domain's maximum and as the limit of its mandatory length.
   */
  private final static int MAX_VARCHAR = 32672;

  /**
   * Used as both the precision bound and the scale bound for decimal and numeric.
   */
  private final static int MAX_PRECISION = 31;

  /**
   * Number of fractional-second digits given to timestamp.
   */
  private final static int TS_FRACTION = 6;

  /**
   * Upper bound of the char length.
   */
  private final static int MAX_CHAR = 254;

  public DerbyDomains() {
    // Numerics

    add(new BooleanDomain("boolean", ConversionPoint.BOOLEAN));

    // Bounds of a signed 32-bit integer.
    add(new IntegerDomain("integer", ConversionPoint.NUMBER, -2147483648, 2147483647));
    // Bounds of a signed 16-bit integer.
    add(new IntegerDomain("smallint", ConversionPoint.NUMBER, -32768, 32767));
    add(new Number2Domain("decimal", ConversionPoint.BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    add(new Number2Domain("numeric", ConversionPoint.BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    // These bounds are double literals. The upper one, 9223372036854775807., rounds to 2^63 as a
    // double, one above the largest long.
    add(new IntegerDomain("bigint", ConversionPoint.NUMBER, -9223372036854775808., 9223372036854775807.));

    // float and real both map to single precision with the full float range, while double uses the
    // double range.
    add(new FloatDomain("float", ConversionPoint.SINGLE_PRECISION, -Float.MAX_VALUE, Float.MAX_VALUE));
    add(new FloatDomain("real", ConversionPoint.SINGLE_PRECISION, -Float.MAX_VALUE, Float.MAX_VALUE));
    add(new FloatDomain("double", ConversionPoint.DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));

    // Datetime

    add(new SimpleDomain("date", ConversionPoint.DATE, PhysicalDomainType.DATE));
    add(new FractionDomain("time", ConversionPoint.TIME, PhysicalDomainType.TIME, 0, -1, false));
    add(new FractionDomain("timestamp", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, TS_FRACTION));

    // Character

    add(new TextDomain("varchar", ConversionPoint.VARCHAR, MAX_VARCHAR, TextDomain.Length.mandatory(MAX_VARCHAR, true)));
    // blob and clob are limited only by Integer.MAX_VALUE and declare SUPPORTS_NOTHING for
    // operations.
    add(new BinaryDomain("blob", ConversionPoint.BLOB, Integer.MAX_VALUE).withOperationSupport(OperationSupport.SUPPORTS_NOTHING));
    add(new TextDomain("clob", ConversionPoint.CLOB, Integer.MAX_VALUE).withOperationSupport(OperationSupport.SUPPORTS_NOTHING));
    // char is capped at 254.
    add(new TextDomain("char", ConversionPoint.CHAR, MAX_CHAR, 1, true, false));

    // Carrier types

    add(new UnknownDomain("long varchar"));
    add(new UnknownDomain("xml"));
  }
}
