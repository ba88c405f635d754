/*
 * Builds the catalogue of SQL Server column types as domain objects, each added once in the
 * constructor with its conversion point, size or numeric limits and the filter operations it
 * supports. Integer and exact-numeric names are added twice, once plain and once wrapped as
 * identity domains. Two domains are anonymous subclasses: float maps driver-reported sizes back to
 * float(n) precisions, and smalldatetime defines its own compatibility rules. The time, datetime2
 * and date domains carry a version condition, so they apply only where that condition accepts the
 * server version.
 */
package com.intellij.database.dialects.mssql;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.DomainRegistry;
import com.intellij.database.data.types.LogicalType;
import com.intellij.database.data.types.SizeProvider;
import com.intellij.database.data.types.domain.BinaryDomain;
import com.intellij.database.data.types.domain.BinaryMaxDomain;
import com.intellij.database.data.types.domain.BooleanDomain;
import com.intellij.database.data.types.domain.Compatibility;
import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.data.types.domain.Float1Domain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IdentityDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.Number2Domain;
import com.intellij.database.data.types.domain.OperationSupport;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.ReadOnlyDomain;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.data.types.domain.TextMaxDomain;
import com.intellij.database.data.types.domain.UnknownDomain;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

import static com.intellij.database.data.types.ConversionPoint.BIG_DECIMAL;
import static com.intellij.database.data.types.ConversionPoint.DATE;
import static com.intellij.database.data.types.ConversionPoint.MONEY;
import static com.intellij.database.data.types.ConversionPoint.TIME;
import static com.intellij.database.data.types.ConversionPoint.TIMESTAMP;
import static com.intellij.database.data.types.domain.OperationSupport.SUPPORTS_LIKE;
import static com.intellij.database.data.types.domain.OperationSupport.SUPPORTS_LIKE_ONLY;

public class MsDomains extends BaseDomainRegistry {
  /**
   * Delegates to MsDialect.isMsSql2008 and is attached through withVersion to the three domains at
   * the end of the constructor.
   */
  private static final Condition<@NotNull Version> MS_2008 = version -> MsDialect.isMsSql2008(version);
  /**
   * Package-visible; used as the fraction argument for both datetime and datetime2.
   */
  static final int TS_FRACTION = 3;

  private static final int MAX_BINARY = 8000;
  private static final int MAX_PRECISION = 38;
  private static final int MAX_TIME_FRACTION = 7;

  private static final int MAX_CHAR = 4000;
  /**
   * Integer division makes this 1073741823; it is used only as the ntext size limit, half the
   * limit given to text.
   */
  private static final long MAX_TEXT = Integer.MAX_VALUE / 2;

  private static final int MONEY_PRECISION = 19;
  private static final int SMALLMONEY_PRECISION = 10;
  private static final int MONEY_SCALE = 4;

  public MsDomains() {
    add(new Float1Domain("float", ConversionPoint.SINGLE_PRECISION, new DomainRegistry.Limits(
      new DomainRegistry.Limit(24, -Float.MAX_VALUE, Float.MAX_VALUE),
      new DomainRegistry.Limit(53, -Double.MAX_VALUE, Double.MAX_VALUE)
    )) {
      // Narrowing swaps the two reported sizes for their precisions before looking up the Limit,
      // so size 7 becomes 24 and gives bounds of ±Float.MAX_VALUE, while 15 becomes 53 and gives
      // ±Double.MAX_VALUE.
      @Override
      public @NotNull Float1Domain narrow(@NotNull SizeProvider provider) {
        // column sizes 7 and 15 stand for float(24) and float(53)
        if (provider instanceof DataConsumer.Column) {
          int size = provider.getSize();
          if (size == 7 || size == 15) {
            size = size == 7 ? 24 : 53;
            double min = myLimits.minValue(size).doubleValue();
            double max = myLimits.maxValue(size).doubleValue();
            // The new domain keeps the full Limits table, so later narrowing still sees both
            // precisions.
            return new Float1Domain(simpleName(), getPoint(), min, max, myLimits);
          }
        }
        // Non-column providers and any other size go through the inherited narrowing unchanged.
        return super.narrow(provider);
      }
    });

    // The timestamp type is modelled as an 8-byte binary value that is read-only and supports no
    // operations in filters.
    add(new ReadOnlyDomain(new BinaryDomain("timestamp", ConversionPoint.BINARY, 8).withOperationSupport(OperationSupport.SUPPORTS_NOTHING)));

    // binary and varbinary differ only in conversion point and the final boolean flag; both take
    // 8000 as the limit next to Integer.MAX_VALUE and support LIKE.
    add(new BinaryMaxDomain("binary", ConversionPoint.BINARY, Integer.MAX_VALUE, MAX_BINARY, 1, false).withOperationSupport(SUPPORTS_LIKE));
    add(new BinaryMaxDomain("varbinary", ConversionPoint.VARBINARY, Integer.MAX_VALUE, MAX_BINARY, 1, true).withOperationSupport(SUPPORTS_LIKE));
    add(new BinaryDomain("image", ConversionPoint.GRAPHIC, Integer.MAX_VALUE).withOperationSupport(OperationSupport.SUPPORTS_NOTHING));

    add(new BooleanDomain("bit", ConversionPoint.BOOLEAN).withOperationSupport(OperationSupport.SUPPORTS_NOTHING));

    // Identity variants use the SERIAL_NUMBER conversion point; the plain variants below repeat
    // the same names and bounds with NUMBER. Bounds are computed as doubles, e.g. int spans
    // -2147483648 to 2147483647 and tinyint 0 to 255.
    add(new IdentityDomain(new IntegerDomain("int", ConversionPoint.SERIAL_NUMBER, -Math.pow(2, 31), Math.pow(2, 31) - 1)));
    add(new IdentityDomain(new IntegerDomain("smallint", ConversionPoint.SERIAL_NUMBER, -Math.pow(2, 15), Math.pow(2, 15) - 1)));
    add(new IdentityDomain(new IntegerDomain("tinyint", ConversionPoint.SERIAL_NUMBER, 0, Math.pow(2, 8) - 1)));
    add(new IdentityDomain(new IntegerDomain("bigint", ConversionPoint.SERIAL_NUMBER, -Math.pow(2, 63), Math.pow(2, 63) - 1)));

    add(new IntegerDomain("int", ConversionPoint.NUMBER, -Math.pow(2, 31), Math.pow(2, 31) - 1));
    add(new IntegerDomain("smallint", ConversionPoint.NUMBER, -Math.pow(2, 15), Math.pow(2, 15) - 1));
    add(new IntegerDomain("tinyint", ConversionPoint.NUMBER, 0, Math.pow(2, 8) - 1));
    add(new IntegerDomain("bigint", ConversionPoint.NUMBER, -Math.pow(2, 63), Math.pow(2, 63) - 1));

    add(new FloatDomain("real", ConversionPoint.SINGLE_PRECISION, -Float.MAX_VALUE, Float.MAX_VALUE));

    // Each of decimal, dec and numeric is added with 38 in both limits for ordinary use, and again
    // below wrapped as an identity with 0 as its second limit.
    add(new Number2Domain("decimal", BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    add(new Number2Domain("dec", BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    add(new Number2Domain("numeric", BIG_DECIMAL, MAX_PRECISION, MAX_PRECISION, true));
    add(new IdentityDomain(new Number2Domain("decimal", ConversionPoint.SERIAL_NUMBER, MAX_PRECISION, 0, true)));
    add(new IdentityDomain(new Number2Domain("dec", ConversionPoint.SERIAL_NUMBER, MAX_PRECISION, 0, true)));
    add(new IdentityDomain(new Number2Domain("numeric", ConversionPoint.SERIAL_NUMBER, MAX_PRECISION, 0, true)));
    // Money types get precision 19 (money) or 10 (smallmoney) with a scale of 4, and allow only
    // numeric equality in filters.
    add(new Number2Domain("smallmoney", MONEY, SMALLMONEY_PRECISION, MONEY_SCALE, false).withOperationSupport(OperationSupport.SUPPORTS_NUMERIC_EQUALS));
    add(new Number2Domain("money", MONEY, MONEY_PRECISION, MONEY_SCALE, false).withOperationSupport(OperationSupport.SUPPORTS_NUMERIC_EQUALS));

    // text and ntext allow only LIKE, while sysname keeps the default operation support.
    add(new TextDomain("text", ConversionPoint.TEXT, Integer.MAX_VALUE).withOperationSupport(SUPPORTS_LIKE_ONLY));
    add(new TextDomain("ntext", ConversionPoint.NTEXT, MAX_TEXT).withOperationSupport(SUPPORTS_LIKE_ONLY));
    add(new TextDomain("sysname", ConversionPoint.TEXT, Integer.MAX_VALUE));

    add(new SimpleDomain("uniqueidentifier", ConversionPoint.UUID, PhysicalDomainType.TEXT).withOperationSupport(SUPPORTS_LIKE));

    add(new TextDomain("nchar", ConversionPoint.NCHAR, MAX_CHAR, 1, true, false));
    add(new TextDomain("char", ConversionPoint.CHAR, MAX_CHAR, 1, true, false));
    add(new TextMaxDomain("varchar", ConversionPoint.VARCHAR, Integer.MAX_VALUE, 8000, 1));
    add(new TextMaxDomain("nvarchar", ConversionPoint.NVARCHAR, Integer.MAX_VALUE, 8000, 1));
    add(new TextDomain("xml", ConversionPoint.XML, Integer.MAX_VALUE).withOperationSupport(OperationSupport.SUPPORTS_NOTHING));

    // datetime uses 3 fractional digits and supports LIKE; smalldatetime below uses 0.
    add(new FractionDomain("datetime", TIMESTAMP, PhysicalDomainType.TIMESTAMP, TS_FRACTION, -1, false).withOperationSupport(SUPPORTS_LIKE));
    add(new FractionDomain("smalldatetime", TIMESTAMP, PhysicalDomainType.TIMESTAMP, 0, -1, false) {
      @Override
      public @NotNull Compatibility getCompatibility(@NotNull Domain domain) {
        Compatibility compatibility;
        // Name comparison ignores case, so a domain named SMALLDATETIME counts as the same type
        // and is fully compatible.
        if (StringUtil.equalsIgnoreCase(simpleName(), domain.simpleName())) {
          compatibility = Compatibility.full(cardinality(), domain.getLogicType(), getLogicType());
        }
        else {
          // Any other domain is lossy-compatible when its logical type is TIMESTAMP and
          // incompatible otherwise.
          compatibility = domain.getLogicType() == LogicalType.TIMESTAMP ? Compatibility.compatibleLossy(cardinality(), domain.getLogicType(), getLogicType()) : Compatibility.incompatible();
        }
        return compatibility;
      }
    });

    // These types get no specific mapping and are added only by name.
    add(new UnknownDomain("hierarchyid"));
    add(new UnknownDomain("datetimeoffset"));
    add(new UnknownDomain("geometry"));
    add(new UnknownDomain("geography"));

    // since 2008
    add(new FractionDomain("time", TIME, PhysicalDomainType.TIME, MAX_TIME_FRACTION, MAX_TIME_FRACTION, true).withOperationSupport(SUPPORTS_LIKE).withVersion(MS_2008));
    // These three share the MS_2008 condition; time passes 7 in both fraction positions and true
    // where the datetime types pass false.
    add(new FractionDomain("datetime2", TIMESTAMP, PhysicalDomainType.TIMESTAMP, TS_FRACTION, -1, false).withOperationSupport(SUPPORTS_LIKE).withVersion(MS_2008));
    add(new SimpleDomain("date", DATE, PhysicalDomainType.DATE).withOperationSupport(SUPPORTS_LIKE_ONLY).withVersion(MS_2008));
  }
}
