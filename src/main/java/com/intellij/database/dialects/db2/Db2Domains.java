/*
 * Registers the DB2 data type domains with their conversion points and their size, precision or
 * value limits. The domains cover binary, integer, decimal, floating point, date and time, text,
 * XML and DECFLOAT. A few entries override behavior inline: binary reports itself incompatible,
 * and char also matches the type name "character". DECFLOAT is a private NumberDomain subclass
 * whose digit count drives its cardinality, its narrowing and its displayed name.
 */
package com.intellij.database.dialects.db2;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.DomainRegistry;
import com.intellij.database.data.types.SizeProvider;
import com.intellij.database.data.types.domain.BinaryDomain;
import com.intellij.database.data.types.domain.Cardinality;
import com.intellij.database.data.types.domain.Compatibility;
import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.Number2Domain;
import com.intellij.database.data.types.domain.NumberDomain;
import com.intellij.database.data.types.domain.OperationSupport;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Db2Domains extends BaseDomainRegistry {
  private static final short MAX_DB2_GRAPHIC = 127;
  private static final short MAX_DB2_CHAR = 254;
  private static final short MAX_VARGRAPHIC = 16_336;
  private static final short MAX_DECIMAL_PRECISION = 31;
  private static final double MIN_DOUBLE = -7.2E75;
  private static final double MAX_DOUBLE = 7.2E75;
  private static final int DB2_MAX_TS_PRECISION = 12;
  private static final int MAX_VARCHAR_LENGTH = 32672;
  private static final int DBCLOB = 1073741823;

  public Db2Domains() {
    add(new BinaryDomain("blob", ConversionPoint.BLOB, Integer.MAX_VALUE));
    // Returning incompatible for every domain passed in means binary never counts as compatible,
    // not even with blob or with another binary.
    add(new BinaryDomain("binary", ConversionPoint.BLOB, Integer.MAX_VALUE) {
      @NotNull
      @Override
      public Compatibility getCompatibility(@NotNull Domain domain) {
        return Compatibility.incompatible();
      }
    });
    add(new BinaryDomain("char for bit data", ConversionPoint.BLOB, Integer.MAX_VALUE));
    add(new BinaryDomain("varchar for bit data", ConversionPoint.BLOB, Integer.MAX_VALUE));
    // -Integer.MAX_VALUE - 1.0 is worked out in double, so it gives -2147483648.0, the int
    // minimum, without int overflow.
    add(new IntegerDomain("integer", ConversionPoint.NUMBER, -Integer.MAX_VALUE - 1.0, Integer.MAX_VALUE));
    add(new IntegerDomain("int", ConversionPoint.NUMBER, -Integer.MAX_VALUE - 1.0, Integer.MAX_VALUE));
    add(new IntegerDomain("smallint", ConversionPoint.NUMBER, -Short.MAX_VALUE - 1.0, Short.MAX_VALUE));
    add(new TextDomain("vargraphic", ConversionPoint.TEXT_GRAPHIC, MAX_VARGRAPHIC, TextDomain.Length.mandatory(MAX_VARGRAPHIC, true)).withOperationSupport(OperationSupport.SUPPORTS_LIKE));
    // Graphic uses the 127 length cap held in MAX_DB2_GRAPHIC.
    add(new TextDomain("graphic", ConversionPoint.TEXT_GRAPHIC, MAX_DB2_GRAPHIC, -1, true, false).withOperationSupport(OperationSupport.SUPPORTS_LIKE));
    add(new Number2Domain("decimal", ConversionPoint.BIG_DECIMAL, MAX_DECIMAL_PRECISION, MAX_DECIMAL_PRECISION, true));
    add(new Number2Domain("numeric", ConversionPoint.BIG_DECIMAL, MAX_DECIMAL_PRECISION, MAX_DECIMAL_PRECISION, true));
    // The same pattern gives the long minimum as a double, about -9.223372036854776E18, and
    // Long.MAX_VALUE rounds to the same magnitude once it is widened to double.
    add(new IntegerDomain("bigint", ConversionPoint.NUMBER, -Long.MAX_VALUE - 1.0, Long.MAX_VALUE));
    add(new FloatDomain("double", ConversionPoint.DOUBLE_PRECISION, MIN_DOUBLE, MAX_DOUBLE));
    // Float (double precision by default) and real reuse the double range of plus or minus 7.2E75;
    // real converts with single precision.
    add(new FloatDomain("float", ConversionPoint.DOUBLE_PRECISION, MIN_DOUBLE, MAX_DOUBLE));
    add(new FloatDomain("real", ConversionPoint.SINGLE_PRECISION, MIN_DOUBLE, MAX_DOUBLE));
    add(new SimpleDomain("date", ConversionPoint.DATE, PhysicalDomainType.DATE).withOperationSupport(OperationSupport.SUPPORTS_LIKE));
    add(new FractionDomain("time", ConversionPoint.TIME, PhysicalDomainType.TIME, 0, -1, false));
    add(new FractionDomain("timestamp", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, DB2_MAX_TS_PRECISION, -1, true).withOperationSupport(OperationSupport.SUPPORTS_LIKE));
    add(new TextDomain("varchar", ConversionPoint.VARCHAR, MAX_VARCHAR_LENGTH, TextDomain.Length.mandatory(MAX_VARCHAR_LENGTH, true)));
    add(new TextDomain("clob", ConversionPoint.CLOB, Integer.MAX_VALUE, -1, true, true).withOperationSupport(OperationSupport.SUPPORTS_LIKE));
    add(new TextDomain("dbclob", ConversionPoint.CLOB, DBCLOB, -1, true, true).withOperationSupport(OperationSupport.SUPPORTS_LIKE));
    // The inline subclass accepts a column whose reported type name is "character", in any case,
    // before the inherited suitability check is consulted.
    add(new TextDomain("char", ConversionPoint.CHAR, MAX_DB2_CHAR, 1, true, false) {
      @Override
      public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
        return StringUtil.equalsIgnoreCase("character", descriptor.getTypeName()) || super.isSuitable(descriptor);
      }
    });
    add(new TextDomain("xml", ConversionPoint.XML, Integer.MAX_VALUE).withOperationSupport(OperationSupport.SUPPORTS_NOTHING));
    // Registered with MAX_DIGITS rather than DEFAULT_DIGITS, so its name() carries the suffix
    // "(34)".
    add(new DecfloatDomain(DecfloatDomain.MAX_DIGITS));
  }

  private static class DecfloatDomain extends NumberDomain {
    /**
     * Only a digit count equal to DEFAULT_DIGITS prints without a suffix; LIMITS pairs 16 digits
     * with 384 and 34 digits with 6143.
     */
    private static final int DEFAULT_DIGITS = 16;
    private static final int MAX_DIGITS = 34;
    private static final DomainRegistry.Limits LIMITS =
      new DomainRegistry.Limits(new DomainRegistry.Limit[]{new DomainRegistry.Limit(DEFAULT_DIGITS, 384, 384),
                                                           new DomainRegistry.Limit(MAX_DIGITS, 6143, 6143)});
    private final int myDigits;

    protected DecfloatDomain(int digits) {
      // The value range spans the full double range, from -Double.MAX_VALUE to Double.MAX_VALUE,
      // and values convert with double precision.
      super("decfloat", ConversionPoint.DOUBLE_PRECISION, -Double.MAX_VALUE, Double.MAX_VALUE);
      myDigits = digits;
    }

    @NotNull
    @Override
    public Cardinality cardinality() {
      // Cardinality scales with the stored digit count, so a 16-digit and a 34-digit decfloat
      // differ in size.
      return new Cardinality.ScalableCardinality(myDigits);
    }

    @NotNull
    @Override
    public Domain narrow(@NotNull Domain domain) {
      // A Number2Domain yields a new decfloat whose digits come from LIMITS.minParameterValue
      // applied to that domain's max precision. Any other NumberDomain yields 34 digits, and any
      // non-numeric domain returns this instance unchanged.
      DecfloatDomain res =
        domain instanceof Number2Domain ? new DecfloatDomain(LIMITS.minParameterValue(((Number2Domain)domain).getMaxPrecision())) :
        domain instanceof NumberDomain ? new DecfloatDomain(MAX_DIGITS) :
        this;
      return res;
    }

    @NotNull
    @Override
    public Domain narrow(@NotNull SizeProvider provider) {
      // The requested size goes through the same LIMITS lookup to choose the digit count.
      return new DecfloatDomain(LIMITS.minParameterValue(provider.getSize()));
    }

    @NotNull
    @Override
    public Compatibility getCompatibility(@NotNull Domain domain) {
      // The DecfloatDomain check has to come first: decfloat extends NumberDomain, so if it came
      // later, decfloat against decfloat would land in the lossy branch.
      return domain instanceof DecfloatDomain ? Compatibility.full(cardinality(), domain.getLogicType(), getLogicType()) :
             domain instanceof NumberDomain || domain instanceof Number2Domain ? Compatibility.compatibleLossy(cardinality(), domain.getLogicType(), getLogicType()) :
             Compatibility.incompatible();
    }

    @Nullable
    @Override
    public Object trim(@NotNull Object o) {
      // Values are returned as given, with no rounding or truncation to the digit count.
      return o;
    }

    @NotNull
    @Override
    public String name() {
      // For example, 16 digits prints "decfloat" and 34 digits prints "decfloat(34)".
      return super.name() + (myDigits == DEFAULT_DIGITS ? "" : String.format("(%s)", myDigits));
    }
  }
}
