/*
 * Registers the generic set of SQL type names, each tied to a conversion point and, where given,
 * to length, precision or value limits. Everything is added once in the constructor. Several names
 * share one conversion point, such as int and integer, or blob and long varbinary.
 */
package com.intellij.database.dialects.generic;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.domain.BinaryDomain;
import com.intellij.database.data.types.domain.BooleanDomain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.Number2Domain;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;

import static com.intellij.database.data.types.ConversionPoint.*;

public class GenericDomains extends BaseDomainRegistry {

  /**
   * Upper length for the fixed-width char and nchar types.
   */
  private static final int MAX_CHAR = 255;
  /**
   * Most fractional-second digits allowed for timestamp.
   */
  private static final int MAX_TS_FRACTION = 12;
  /**
   * Used as both the precision and the scale bound for decimal and numeric.
   */
  private static final int MAX_PRECISION = 32;

  public GenericDomains() {
    // Binary is capped at Byte.MAX_VALUE, 127, and varbinary at Short.MAX_VALUE, 32767, while blob
    // and long varbinary allow Integer.MAX_VALUE.
    add(new BinaryDomain("binary", BINARY, Byte.MAX_VALUE, -1, true, false));
    add(new BinaryDomain("blob", BLOB, Integer.MAX_VALUE));
    add(new BinaryDomain("varbinary", VARBINARY, Short.MAX_VALUE, -1, true, true));
    add(new BinaryDomain("long varbinary", BLOB, Integer.MAX_VALUE, -1, true, true));
    add(new BooleanDomain("bool", BOOLEAN));
    add(new BooleanDomain("boolean", BOOLEAN));

    // Integer ranges come from the Java primitives of matching width, so smallint spans -32768 to
    // 32767 and tinyint -128 to 127.
    add(new IntegerDomain("int", NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE));
    add(new IntegerDomain("integer", NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE));
    add(new IntegerDomain("smallint", NUMBER, Short.MIN_VALUE, Short.MAX_VALUE));
    add(new IntegerDomain("tinyint", NUMBER, Byte.MIN_VALUE, Byte.MAX_VALUE));
    add(new IntegerDomain("bigint", NUMBER, Long.MIN_VALUE, Long.MAX_VALUE));

    add(new Number2Domain("decimal", BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    add(new Number2Domain("numeric", BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));

    add(new FloatDomain("double precision", DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));
    // Float converts as double precision over the full double range, while real is limited to the
    // float range (about ±3.4E38).
    add(new FloatDomain("float", DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));
    add(new FloatDomain("real", SINGLE_PRECISION, -Float.MAX_VALUE, Float.MAX_VALUE));

    add(new SimpleDomain("date", DATE, PhysicalDomainType.DATE));
    // Time is registered with 0 in the position where timestamp uses MAX_TS_FRACTION.
    add(new FractionDomain("time", TIME, PhysicalDomainType.TIME, 0, -1, false));
    add(new FractionDomain("timestamp", TIMESTAMP, PhysicalDomainType.TIMESTAMP, MAX_TS_FRACTION, -1, true));

    add(new TextDomain("text", TEXT, Integer.MAX_VALUE));
    add(new TextDomain("ntext", NTEXT, Integer.MAX_VALUE));
    add(new TextDomain("clob", CLOB, Integer.MAX_VALUE));
    add(new TextDomain("xml", XML, Integer.MAX_VALUE));
    add(new TextDomain("char", CHAR, MAX_CHAR, 1, true, false));
    add(new TextDomain("nchar", NCHAR, MAX_CHAR, 1, true, false));
    add(new TextDomain("varchar", VARCHAR, Integer.MAX_VALUE, -1, true, false));
    // Long varchar keeps its own name but converts through CLOB, like clob itself, rather than
    // through VARCHAR.
    add(new TextDomain("long varchar", CLOB, Integer.MAX_VALUE, -1, true, false));
    add(new TextDomain("nvarchar", NVARCHAR, Integer.MAX_VALUE, -1, true, false));
  }
}
