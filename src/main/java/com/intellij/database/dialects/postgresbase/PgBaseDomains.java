/*
 * Registers the PostgreSQL-family data type domains: numeric, integer, floating, date, text,
 * boolean and a set of name-only types. Subclasses pass their own precision, scale and character
 * limits to the constructor, which feeds them to the numeric and character domains. Several
 * domains override suitability so short type aliases also match. Two nested domain classes change
 * how text-like domains compare and how time zone domains are named.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.ConversionPoint;
import com.intellij.database.data.types.SizeProvider;
import com.intellij.database.data.types.domain.BooleanDomain;
import com.intellij.database.data.types.domain.Compatibility;
import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.data.types.domain.FloatDomain;
import com.intellij.database.data.types.domain.FractionDomain;
import com.intellij.database.data.types.domain.IntegerDomain;
import com.intellij.database.data.types.domain.OperationSupport;
import com.intellij.database.data.types.domain.PgNumber2Domain;
import com.intellij.database.data.types.domain.PhysicalDomainType;
import com.intellij.database.data.types.domain.SimpleDomain;
import com.intellij.database.data.types.domain.TextDomain;
import com.intellij.database.data.types.domain.TextLikeDomain;
import com.intellij.database.data.types.domain.UnknownDomain;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;

public abstract class PgBaseDomains extends BaseDomainRegistry {
  public static final int MAX_FRACTION = 6;
  /**
   * Value bounds passed to the real and double precision float domains below.
   */
  public static final double MAX_REAL = 1e37;
  public static final double MIN_REAL = -1e37;
  public static final double MIN_DOUBLE = -1e307;
  public static final double MAX_DOUBLE = 1e308;


  /**
   * Each add registers one domain, built with its name, conversion point and limits; numeric and
   * decimal share the same precision and scale bounds.
   */
  protected PgBaseDomains(int maxPrecision, int maxScale, int maxChar, int maxVarchar) {
    add(new PgNumber2Domain("numeric", ConversionPoint.BIG_DECIMAL, maxPrecision, maxScale, true));
    add(new PgNumber2Domain("decimal", ConversionPoint.BIG_DECIMAL, maxPrecision, maxScale, true));

    // Each integer domain also accepts its short alias, compared without regard to case, before
    // the base check; for example a column typed INT4 or int matches integer.
    add(new IntegerDomain("integer", ConversionPoint.NUMBER, Integer.MIN_VALUE, Integer.MAX_VALUE) {
      @Override
      public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
        return StringUtil.equalsIgnoreCase("int4", descriptor.getTypeName()) ||
               StringUtil.equalsIgnoreCase("int", descriptor.getTypeName()) ||
               super.isSuitable(descriptor);
      }
    });
    add(new IntegerDomain("smallint", ConversionPoint.NUMBER, Short.MIN_VALUE, Short.MAX_VALUE) {
      @Override
      public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
        return StringUtil.equalsIgnoreCase("int2", descriptor.getTypeName()) ||
               super.isSuitable(descriptor);
      }
    });
    add(new IntegerDomain("bigint", ConversionPoint.NUMBER, Long.MIN_VALUE, Long.MAX_VALUE) {
      @Override
      public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
        return StringUtil.equalsIgnoreCase("int8", descriptor.getTypeName()) ||
               super.isSuitable(descriptor);
      }
    });

    // float8 and float4 are accepted here as aliases for double precision and real respectively.
    add(new FloatDomain("double precision", ConversionPoint.DOUBLE_PRECISION, MIN_DOUBLE, MAX_DOUBLE) {
      @Override
      public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
        return StringUtil.equalsIgnoreCase("float8", descriptor.getTypeName()) ||
               super.isSuitable(descriptor);
      }
    });

    add(new FloatDomain("real", ConversionPoint.SINGLE_PRECISION, MIN_REAL, MAX_REAL) {
      @Override
      public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
        return StringUtil.equalsIgnoreCase("float4", descriptor.getTypeName()) ||
               super.isSuitable(descriptor);
      }
    });

    add(new SimpleDomain("date", ConversionPoint.DATE, PhysicalDomainType.DATE));
    add(new TextDomain("text", ConversionPoint.TEXT, Integer.MAX_VALUE).withOperationSupport(OperationSupport.SUPPORTS_FTS));
    // char and character are built with identical arguments, while bpchar takes the same trailing
    // arguments as varchar but keeps the CHAR conversion point and the maxChar limit.
    add(new TextDomain("char", ConversionPoint.CHAR, maxChar, 1, true, false).withOperationSupport(OperationSupport.SUPPORTS_FTS));
    add(new TextDomain("bpchar", ConversionPoint.CHAR, maxChar, -1, true, true).withOperationSupport(OperationSupport.SUPPORTS_FTS));
    add(new TextDomain("character", ConversionPoint.CHAR, maxChar, 1, true, false).withOperationSupport(OperationSupport.SUPPORTS_FTS));
    add(new TextDomain("varchar", ConversionPoint.VARCHAR, maxVarchar, -1, true, true).withOperationSupport(OperationSupport.SUPPORTS_FTS));
    add(new TextDomain("character varying", ConversionPoint.VARCHAR, maxVarchar, -1, true, true).withOperationSupport(OperationSupport.SUPPORTS_FTS));
    // Besides its own name, the boolean domain also matches the alias bool, and it supports
    // equality comparison.
    add(new BooleanDomain("boolean", ConversionPoint.BOOLEAN) {
      @Override
      public boolean isSuitable(@NotNull ColumnDescriptor descriptor) {
        return StringUtil.equalsIgnoreCase("bool", descriptor.getTypeName()) || super.isSuitable(descriptor);
      }
    }.withOperationSupport(OperationSupport.SUPPORTS_EQUALS));
    // These types are registered by name only as unknown domains; among them only oid is given
    // equality support.
    add(new UnknownDomain("abstime"));
    add(new UnknownDomain("aclitem"));
    add(new UnknownDomain("cidr"));
    add(new UnknownDomain("circle"));
    add(new UnknownDomain("inet"));
    add(new UnknownDomain("macaddr"));
    add(new UnknownDomain("oid").withOperationSupport(OperationSupport.SUPPORTS_EQUALS));
    add(new UnknownDomain("path"));
    add(new UnknownDomain("polygon"));
    add(new UnknownDomain("refcursor"));
    add(new UnknownDomain("regclass"));
    add(new UnknownDomain("regoper"));
    add(new UnknownDomain("regoperator"));
    add(new UnknownDomain("regproc"));
    add(new UnknownDomain("regprocedure"));
    add(new UnknownDomain("regtype"));
    add(new UnknownDomain("reltime"));
    add(new UnknownDomain("smgr"));
    add(new UnknownDomain("tinterval"));
  }

  /**
   * Text-like domain whose compatibility with another instance of this class depends only on the
   * simple name.
   */
  public static class MyTextLikeDomain extends TextLikeDomain {
    public MyTextLikeDomain(@NotNull String name, @NotNull ConversionPoint descriptor, @NotNull PhysicalDomainType type) {
      super(name, descriptor, type);
    }

    /**
     * Two instances are fully compatible when their simple names are equal and incompatible
     * otherwise; for any other domain the base rules decide.
     */
    @Override
    public @NotNull Compatibility getCompatibility(@NotNull Domain domain) {
      if (domain instanceof MyTextLikeDomain) {
        return StringUtil.equals(simpleName(), domain.simpleName())
               ? Compatibility.full(cardinality(), domain.getLogicType(), getLogicType())
               : Compatibility.incompatible();
      }
      else {
        return super.getCompatibility(domain);
      }
    }
  }

  /**
   * Fraction domain that copies another domain's name, conversion point, type, max, default and
   * narrowability, and adds a prefix used when building the parametrized name.
   */
  public static class MyZonedDomain extends FractionDomain {

    private final String myPrefix;

    public MyZonedDomain(@NotNull FractionDomain domain, @NotNull String prefix) {
      super(domain.simpleName(), domain.getPoint(), domain.getDomainType(), domain.getMax(), domain.getDefaultValue(),
            domain.isNarrowable());
      myPrefix = prefix;
      // Operation support is not a constructor argument, so it is copied separately here; without
      // this the wrapper would lose the wrapped domain's operation support.
      withOperationSupport(domain.getOperationSupport());
    }

    /**
     * Narrowing rewraps the base result so the prefix survives; the cast assumes super.narrow
     * returns a FractionDomain.
     */
    @Override
    public @NotNull Domain narrow(@NotNull Domain domain) {
      return new MyZonedDomain((FractionDomain)super.narrow(domain), myPrefix);
    }

    @Override
    public @NotNull Domain narrow(@NotNull SizeProvider provider) {
      return new MyZonedDomain((FractionDomain)super.narrow(provider), myPrefix);
    }

    /**
     * When parametrized, the name is the uppercased prefix with max, for example prefix timestamp
     * and max 3 give TIMESTAMP(3) WITH TIME ZONE; otherwise the base name.
     */
    @Override
    public @NotNull String name() {
      return shouldParametrize() ? StringUtil.toUpperCase(myPrefix) + "(" + getMax() + ") WITH TIME ZONE" : super.name();
    }
  }
}
