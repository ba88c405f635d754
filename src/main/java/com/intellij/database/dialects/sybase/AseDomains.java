/*
 * Registers every column type this dialect knows as a domain in the constructor, so a new registry
 * is fully populated once built and needs no further setup calls. Each entry pairs a type name
 * with a conversion point from ConversionPoint and the limits that apply to it: length for text
 * and binary, precision and scale for decimals, value range for integers and floats, and fraction
 * digits for temporal types. Some entries also narrow which operations apply to them through
 * withOperationSupport. Synonyms such as varchar and character varying are separate entries with
 * identical settings.
 */
package com.intellij.database.dialects.sybase;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.DomainRegistry;
import com.intellij.database.data.types.domain.BinaryDomain;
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

import org.jetbrains.annotations.NotNull;

import static com.intellij.database.data.types.ConversionPoint.*;
import static com.intellij.database.data.types.domain.OperationSupport.*;

public class AseDomains extends BaseDomainRegistry {
  private static final double MAX_FLOAT = 1e307;
  private static final double MIN_FLOAT = -1e308;
  /**
   * Both money types use this scale; only their precisions differ, 19 for money and 10 for
   * smallmoney.
   */
  private static final int MONEY_SCALE = 4;
  /**
   * Length limit for varchar, char, binary and varbinary; the unicode text types use half of it,
   * 8192.
   */
  private static final int MAX_VARCHAR = 16384;
  private static final int MAX_UNIVARCHAR = 8192;
  private static final int SMALLMONEY_PRECISION = 10;
  private static final int MAX_PRECISION = 38;
  private static final int MONEY_PRECISION = 19;
  private static final int MAX_TS_FRACTION = 6;

  public AseDomains() {
    // Unlike unsigned int, which uses NUMBER, this entry uses UNSIGNED_NUMBER, and its upper bound
    // comes from the shared BIGINT_UNSIGNED_MAX limit.
    add(new IntegerDomain("unsigned bigint", ConversionPoint.UNSIGNED_NUMBER, 0, DomainRegistry.CommonLimits.BIGINT_UNSIGNED_MAX));
    // Across the text and binary entries, the last flag is true for the varying types and false
    // for the fixed-length ones such as char, unichar and binary.
    add(new TextDomain("varchar", VARCHAR, MAX_VARCHAR, 1, true, true));
    add(new TextDomain("character varying", VARCHAR, MAX_VARCHAR, 1, true, true));
    add(new TextDomain("char", CHAR, MAX_VARCHAR, 1, true, false));
    add(new TextDomain("univarchar", NVARCHAR, MAX_UNIVARCHAR, 1, true, true));
    add(new TextDomain("character", CHAR, MAX_VARCHAR, 1, true, false));
    add(new TextDomain("unichar", NCHAR, MAX_UNIVARCHAR, 1, true, false));
    add(new TextDomain("nchar", NCHAR, MAX_UNIVARCHAR, 1, true, false));
    // With Integer.MAX_VALUE as its length limit, text is effectively unbounded, and it allows
    // only LIKE.
    add(new TextDomain("text", TEXT, Integer.MAX_VALUE).withOperationSupport(SUPPORTS_LIKE_ONLY));
    // Both money types allow only numeric equality and LIKE.
    add(new Number2Domain("smallmoney", MONEY, SMALLMONEY_PRECISION, MONEY_SCALE, false).withOperationSupport(SUPPORTS_NUMERIC_EQUALS_AND_LIKE_ONLY));
    // Precision and scale are both capped at 38, so a column may hold up to 38 digits after the
    // point.
    add(new Number2Domain("decimal", BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    add(new Number2Domain("numeric", BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    add(new Number2Domain("money", MONEY, MONEY_PRECISION, MONEY_SCALE, false).withOperationSupport(SUPPORTS_NUMERIC_EQUALS_AND_LIKE_ONLY));
    add(new IntegerDomain("bigint", NUMBER, Long.MIN_VALUE, Long.MAX_VALUE));
    add(new FloatDomain("real", SINGLE_PRECISION, MIN_FLOAT, MAX_FLOAT));
    add(new FloatDomain("float", DOUBLE_PRECISION, -Double.MAX_VALUE, +Double.MAX_VALUE));
    add(new BinaryDomain("binary", BINARY, MAX_VARCHAR,1,true, false).withOperationSupport(SUPPORTS_LIKE));
    add(new BinaryDomain("varbinary", VARBINARY, MAX_VARCHAR, 1, true,  true).withOperationSupport(SUPPORTS_LIKE));
    add(new BinaryDomain("image", GRAPHIC, Integer.MAX_VALUE).withOperationSupport(SUPPORTS_NOTHING));
    add(new BooleanDomain("bit", BOOLEAN));
    add(new IntegerDomain("int", NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE));
    // The upper bound is 4294967295, which does not fit in an int, so the literal needs the L
    // suffix.
    add(new IntegerDomain("unsigned int", NUMBER, 0, 0xFFFFFFFFL));
    add(new IntegerDomain("integer", NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE));
    add(new IntegerDomain("smallint", NUMBER, Short.MIN_VALUE, Short.MAX_VALUE));
    // tinyint is unsigned here, from 0 to 255, unlike smallint, which takes the signed short
    // range.
    add(new IntegerDomain("tinyint", NUMBER, 0, 255));
    add(new FloatDomain("double precision", DOUBLE_PRECISION, -Double.MAX_VALUE, +Double.MAX_VALUE));
    add(new SimpleDomain("date", DATE, PhysicalDomainType.DATE).withOperationSupport(SUPPORTS_LIKE));
    // The fraction digits differ per type: 0 for time, 6 for datetime and 3 for smalldatetime.
    add(new FractionDomain("time", TIME, PhysicalDomainType.TIME, 0, -1, false).withOperationSupport(SUPPORTS_LIKE));
    add(new FractionDomain("datetime", TIMESTAMP, PhysicalDomainType.TIMESTAMP, MAX_TS_FRACTION, -1, false).withOperationSupport(SUPPORTS_LIKE));
    add(new FractionDomain("smalldatetime", TIMESTAMP, PhysicalDomainType.TIMESTAMP, 3, -1, false) {
      // only compatible with domains of the same simple name
      @Override
      public @NotNull Compatibility getCompatibility(@NotNull Domain domain) {
        // For example, datetime shares TIMESTAMP with this domain but has a different simple name,
        // so it gets incompatible; only another smalldatetime reaches the inherited check.
        if (domain.simpleName().equals(simpleName())) {
          return super.getCompatibility(domain);
        }
        return Compatibility.incompatible();
      }
    }.withOperationSupport(OperationSupport.SUPPORTS_LIKE));
  }
}
