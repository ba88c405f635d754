/*
 * Registers, in the constructor and in the order listed, each MySQL and MariaDB column type with
 * its conversion point and limits. Integer types take their bounds from Java's primitive limits
 * where the sizes match, decimal types share one precision and scale cap, time types one fraction
 * cap, and text and binary types their byte lengths.
 */
package com.intellij.database.dialects.mysqlbase;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.domain.BinaryDomain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.Number2Domain;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.data.types.domain.UnknownDomain;

/** The column types of MySQL and MariaDB, with their ranges and lengths. */
public class MysqlBaseDomains extends BaseDomainRegistry {
  /**
   * Caps shared by decimal and numeric: at most 65 digits in all, 30 of them after the point.
   */
  private static final int MAX_PRECISION = 65;
  private static final int MAX_SCALE = 30;
  /**
   * Passed to time, datetime and timestamp as their largest number of fractional-second digits.
   */
  private static final int MAX_FRACTION = 6;

  public MysqlBaseDomains() {
    add(new IntegerDomain("tinyint", ConversionPoint.NUMBER, Byte.MIN_VALUE, Byte.MAX_VALUE));
    add(new IntegerDomain("smallint", ConversionPoint.NUMBER, Short.MIN_VALUE, Short.MAX_VALUE));
    // Three bytes, so the range is -2^23 to 2^23 - 1; no Java primitive has it, hence the
    // literals.
    add(new IntegerDomain("mediumint", ConversionPoint.NUMBER, -8388608, 8388607));
    add(new IntegerDomain("int", ConversionPoint.NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE));
    // Registered on its own with the same bounds as int.
    add(new IntegerDomain("integer", ConversionPoint.NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE));
    add(new IntegerDomain("bigint", ConversionPoint.NUMBER, Long.MIN_VALUE, Long.MAX_VALUE));
    add(new Number2Domain("decimal", ConversionPoint.BIG_DECIMAL, MAX_PRECISION, MAX_SCALE, true));
    add(new Number2Domain("numeric", ConversionPoint.BIG_DECIMAL, MAX_PRECISION, MAX_SCALE, true));
    // The lower bound is the negated largest value; Float.MIN_VALUE and Double.MIN_VALUE are the
    // smallest positive values, not the lowest.
    add(new FloatDomain("float", ConversionPoint.SINGLE_PRECISION, -Float.MAX_VALUE, Float.MAX_VALUE));
    add(new FloatDomain("double", ConversionPoint.DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));
    add(new SimpleDomain("date", ConversionPoint.DATE, PhysicalDomainType.DATE));
    add(new FractionDomain("time", ConversionPoint.TIME, PhysicalDomainType.TIME, MAX_FRACTION, 0, true));
    add(new FractionDomain("datetime", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, MAX_FRACTION, 0, true));
    add(new FractionDomain("timestamp", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, MAX_FRACTION, 0, true));
    add(new TextDomain("char", ConversionPoint.CHAR, 255, 1, true, false));
    add(new TextDomain("varchar", ConversionPoint.VARCHAR, 65535, TextDomain.Length.mandatory(255, true)));
    // The text lengths grow as 2^8 - 1, 2^16 - 1 and 2^24 - 1; longtext is capped at
    // Integer.MAX_VALUE, the largest int.
    add(new TextDomain("tinytext", ConversionPoint.TEXT, 255));
    add(new TextDomain("text", ConversionPoint.TEXT, 65535));
    add(new TextDomain("mediumtext", ConversionPoint.TEXT, 16777215));
    add(new TextDomain("longtext", ConversionPoint.TEXT, Integer.MAX_VALUE));
    add(new BinaryDomain("binary", ConversionPoint.BINARY, 255, 1, true, false));
    add(new BinaryDomain("blob", ConversionPoint.BLOB, 65535));
    add(new BinaryDomain("longblob", ConversionPoint.BLOB, Integer.MAX_VALUE));
    // enum, set and json get an UnknownDomain: a name with no range or length.
    add(new UnknownDomain("enum"));
    add(new UnknownDomain("set"));
    add(new UnknownDomain("json"));
  }
}
