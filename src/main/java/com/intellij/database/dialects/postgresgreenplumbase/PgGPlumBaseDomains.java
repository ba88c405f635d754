/*
 * Builds the table of column data types for the PostgreSQL and Greenplum base dialect. The
 * constructor first passes its size constants to the superclass, then registers one domain per
 * type name. Each domain ties a type name to a conversion point, a physical type or size limit,
 * and, where given, a restricted set of supported operations. Several spellings of the same type
 * are registered separately so that each of them is recognised.
 */
package com.intellij.database.dialects.postgresgreenplumbase;

import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.domain.BinaryDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.Number2Domain;
import com.intellij.database.data.types.domain.OperationSupport;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.data.types.domain.UnknownDomain;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;
import com.intellij.database.dialects.postgresbase.PgBaseDomains;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

public class PgGPlumBaseDomains extends PgBaseDomains {
  /**
   * Equals MAX_CHAR times eight: 10485760 * 8 = 83886080.
   */
  private static final int MAX_BIT = 83886080;
  private static final int MONEY_SCALE = 2;
  private static final int MAX_PRECISION = 1000;
  private static final int MAX_CHAR = 10485760;

  public PgGPlumBaseDomains() {
    super(MAX_PRECISION, 1000, MAX_CHAR, MAX_CHAR);

    // The long SQL spellings of the zoned time types are wrapped in MyZonedDomain along with a
    // shorter type name. The short aliases timetz and timestamptz are added further down as plain
    // fraction domains with the same conversion points.
    add(
      new MyZonedDomain(
        new FractionDomain("time with time zone", ConversionPoint.TIME_WITH_TIMEZONE, PhysicalDomainType.TIME, 6, 6, true),
        "TIME"
      )
    );

    add(
      new MyZonedDomain(
        new FractionDomain("timestamp with time zone", ConversionPoint.TIMESTAMP_WITH_TIMEZONE, PhysicalDomainType.TIMESTAMP, 6, 6, true),
        "timestamp"
      )
    );

    add(
      new FractionDomain("timestamp", ConversionPoint.TIMESTAMP, PhysicalDomainType.TIMESTAMP, 6, 6, true)
    );

    add(
      new FractionDomain("timestamptz", ConversionPoint.TIMESTAMP_WITH_TIMEZONE, PhysicalDomainType.TIMESTAMP, 6, 6, true)
    );

    // money is a fixed two-digit-scale number with the shared maximum precision, and it allows no
    // operations.
    add(
      new Number2Domain("money", ConversionPoint.MONEY, MAX_PRECISION, MONEY_SCALE, false)
        .withOperationSupport(OperationSupport.SUPPORTS_NOTHING)
    );

    // serial and bigserial share the SERIAL_NUMBER conversion point and differ only in their
    // bounds: the int range here and the long range below.
    add(
      new IntegerDomain("serial", ConversionPoint.SERIAL_NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE)
    );

    add(
      new IntegerDomain("bigserial", ConversionPoint.SERIAL_NUMBER, Long.MIN_VALUE, Long.MAX_VALUE)
    );

    // point values can only be compared for equality, while interval values allow no operations at
    // all.
    add(
      new MyTextLikeDomain("point", ConversionPoint.POINT, PhysicalDomainType.UNKNOWN)
        .withOperationSupport(OperationSupport.SUPPORTS_EQUALS)
    );
    add(
      new MyTextLikeDomain("interval", ConversionPoint.INTERVAL,
                           PhysicalDomainType.UNKNOWN)
        .withOperationSupport(OperationSupport.SUPPORTS_NOTHING)
    );
    add(
      new FractionDomain("time", ConversionPoint.TIME, PhysicalDomainType.TIME, 6, 6, true)
    );
    add(
      new FractionDomain("timetz", ConversionPoint.TIME_WITH_TIMEZONE, PhysicalDomainType.TIME, 6, 6, true)
    );

    // bytea is a binary domain whose length is capped only by Integer.MAX_VALUE.
    add(
      new BinaryDomain("bytea", ConversionPoint.BLOB, Integer.MAX_VALUE)
    );

    add(
      new TextDomain("bit", ConversionPoint.BINARY_STRING, MAX_BIT, -1, true, false)
        .withOperationSupport(OperationSupport.SUPPORTS_NOTHING)
    );
    add(
      new TextDomain("bit varying", ConversionPoint.BINARY_STRING, MAX_BIT, -1, true, false) {
        // Widens the parent match so that a column reported as varbit, in any letter case, also
        // maps to this domain.
        @Override
        public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
          return super.isSuitable(descriptor) ||
                 StringUtil.equalsIgnoreCase(descriptor.getTypeName(), "varbit");
        }
      }
        .withOperationSupport(OperationSupport.SUPPORTS_NOTHING)
    );
    add(
      new TextDomain("xml", ConversionPoint.XML, Integer.MAX_VALUE).withOperationSupport(OperationSupport.SUPPORTS_NOTHING)
    );

    add(
      new TextDomain("tid", ConversionPoint.TEXT_ID, Integer.MAX_VALUE).
        withOperationSupport(OperationSupport.SUPPORTS_NOTHING)
    );

    add(
      new SimpleDomain("uuid", ConversionPoint.UUID, PhysicalDomainType.UNKNOWN)
    );

    // tsvector is the only domain here that is given full-text search support.
    add(
      new SimpleDomain("tsvector", ConversionPoint.TSVECTOR, PhysicalDomainType.UNKNOWN)
        .withOperationSupport(OperationSupport.SUPPORTS_FTS)
    );

    // The remaining types are registered by name only, with no conversion point or physical type.
    add(new UnknownDomain("box"));
    add(new UnknownDomain("gtsvector"));
    add(new UnknownDomain("line"));
    add(new UnknownDomain("lseg"));
    add(new UnknownDomain("regconfig"));
    add(new UnknownDomain("regdictionary"));
    add(new UnknownDomain("tsquery"));
    add(new UnknownDomain("txid_snapshot"));
  }
}
