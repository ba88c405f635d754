/*
 * Registers, in its constructor, the Oracle column types this registry recognises. Each type is
 * bound to a ConversionPoint and, where relevant, to length, precision or value limits taken from
 * the constants below. Large object types get reduced operation support: none at all, or
 * LIKE-based filtering only.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.domain.BinaryDomain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.OperationSupport;
import com.intellij.database.data.types.domain.OraNumber2Domain;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.data.types.domain.UnknownDomain;

public class OraDomains extends BaseDomainRegistry {
  /**
   * MAX_CHAR also caps rowid and nvarchar2, and nchar at half its value.
   */
  private static final int MAX_CHAR = 2000;
  private static final int MAX_RAW = 2000;
  /**
   * Used as both the maximum precision and the maximum scale of number and numeric.
   */
  private static final int MAX_PRECISION = 38;
  /**
   * Maximum fractional-second digits for timestamp; date is registered with 0.
   */
  private static final int MAX_FRACTION = 9;
  private static final int MAX_VARCHAR = 4000;

  public OraDomains() {
    add(new BinaryDomain("raw", ConversionPoint.BINARY, MAX_RAW, MAX_RAW, true, true));
    add(new BinaryDomain("blob", ConversionPoint.BLOB, Integer.MAX_VALUE)
          .withOperationSupport(OperationSupport.SUPPORTS_NOTHING));
    add(new BinaryDomain("long raw", ConversionPoint.BLOB, Integer.MAX_VALUE)
          .withOperationSupport(OperationSupport.SUPPORTS_NOTHING));
    add(new BinaryDomain("urowid", ConversionPoint.BINARY_ID, 4000));

    // integer and smallint are bounded by Java's int and short ranges, so smallint accepts -32768
    // to 32767.
    add(new IntegerDomain("integer", ConversionPoint.NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE));
    add(new IntegerDomain("smallint", ConversionPoint.NUMBER, Short.MIN_VALUE, Short.MAX_VALUE));

    add(new OraNumber2Domain("number", ConversionPoint.BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    add(new OraNumber2Domain("numeric", ConversionPoint.BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));

    // The lower bounds use the negated MAX_VALUE because Float.MIN_VALUE and Double.MIN_VALUE are
    // the smallest positive values, not the most negative ones.
    add(new FloatDomain("real", ConversionPoint.SINGLE_PRECISION, -Float.MAX_VALUE, Float.MAX_VALUE));
    add(new FloatDomain("binary_float", ConversionPoint.SINGLE_PRECISION, -Float.MAX_VALUE, Float.MAX_VALUE));
    add(new FloatDomain("double precision", ConversionPoint.DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));
    add(new FloatDomain("float", ConversionPoint.DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE));

    // date goes through the TIMESTAMP conversion point with no fractional digits, since an Oracle
    // DATE carries a time of day to whole seconds.
    add(new FractionDomain("date", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, 0, -1, false));
    add(new FractionDomain("timestamp", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, MAX_FRACTION, -1, true));

    // clob and nclob allow LIKE-based filtering only; long, like blob and long raw, allows no
    // operations.
    add(new TextDomain("clob", ConversionPoint.CLOB, Integer.MAX_VALUE)
          .withOperationSupport(OperationSupport.SUPPORTS_LIKE_ONLY));
    add(new TextDomain("nclob", ConversionPoint.NTEXT, Integer.MAX_VALUE)
          .withOperationSupport(OperationSupport.SUPPORTS_LIKE_ONLY));
    add(new TextDomain("long", ConversionPoint.CLOB, Integer.MAX_VALUE)
          .withOperationSupport(OperationSupport.SUPPORTS_NOTHING));
    add(new TextDomain("rowid", ConversionPoint.TEXT_ID, MAX_CHAR)
          .withOperationSupport(OperationSupport.SUPPORTS_LIKE));
    // varchar and varchar2 are registered alike: up to 4000, with a length that must be given.
    add(new TextDomain("varchar", ConversionPoint.VARCHAR, MAX_VARCHAR, TextDomain.Length.mandatory(MAX_VARCHAR, true)));
    add(new TextDomain("varchar2", ConversionPoint.VARCHAR, MAX_VARCHAR, TextDomain.Length.mandatory(MAX_VARCHAR, true)));
    add(new TextDomain("nvarchar2", ConversionPoint.NVARCHAR, MAX_CHAR, TextDomain.Length.mandatory(MAX_CHAR, true)));
    add(new TextDomain("char", ConversionPoint.CHAR, MAX_CHAR, 1, true, false));
    // MAX_CHAR / 2 gives nchar a limit of 1000.
    add(new TextDomain("nchar", ConversionPoint.NCHAR, MAX_CHAR / 2, 1, true, false));

    // Both the schema-qualified and plain spellings of xmltype are registered, so either name
    // resolves, though they are given different operation support.
    add(new TextDomain("sys.xmltype", ConversionPoint.XML, Integer.MAX_VALUE)
          .withOperationSupport(OperationSupport.SUPPORTS_LIKE));
    add(new TextDomain("xmltype", ConversionPoint.XML, Integer.MAX_VALUE)
          .withOperationSupport(OperationSupport.SUPPORTS_LIKE_ONLY));

    // bfile and uritype are recognised by name only, with no conversion point or limits.
    add(new UnknownDomain("bfile"));
    add(new UnknownDomain("uritype"));
  }
}
