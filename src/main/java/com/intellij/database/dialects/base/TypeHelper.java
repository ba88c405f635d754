package com.intellij.database.dialects.base;

import java.sql.JDBCType;
import java.sql.Types;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A DBMS's names of the JDBC types, and the JDBC type of its names. */
public abstract class TypeHelper {
  /**
   * Names that JDBCType lacks or spells differently. Keys are upper-case with single spaces, as
   * findJdbcType normalizes them. They are checked before JDBCType, so "INT" is INTEGER.
   */
  private static final Map<String, Integer> ALIASES = Map.ofEntries(
    Map.entry("INT", Types.INTEGER), Map.entry("INT2", Types.SMALLINT), Map.entry("INT4", Types.INTEGER), Map.entry("INT8", Types.BIGINT),
    Map.entry("BOOL", Types.BOOLEAN), Map.entry("CHARACTER", Types.CHAR), Map.entry("CHARACTER VARYING", Types.VARCHAR),
    Map.entry("TEXT", Types.LONGVARCHAR), Map.entry("NUMBER", Types.NUMERIC), Map.entry("DEC", Types.DECIMAL),
    Map.entry("DOUBLE PRECISION", Types.DOUBLE), Map.entry("FLOAT8", Types.DOUBLE), Map.entry("FLOAT4", Types.REAL),
    Map.entry("BYTEA", Types.VARBINARY), Map.entry("DATETIME", Types.TIMESTAMP));

  /** The DBMS's name of the JDBC type code with its size, or null where the DBMS has none. */
  public abstract @Nullable String getTypeName(int code, int length, int precision, int scale);

  /**
   * The DBMS's own name for the type {@code name} with its size ({@link #getTypeName} of its JDBC
   * type); where it names none, {@code name} with the size: a length for character and binary
   * types, precision and scale for decimals. A name that gives its size stays as it is.
   */
  public @NotNull String getTypeWithSubstitution(@NotNull String name, int length, int precision, int scale) {
    // The size is left out of the lookup: "VARCHAR(20)" is VARCHAR.
    int code = findJdbcType(name);
    // OTHER never reaches getTypeName, so an unknown name keeps its own spelling.
    String own = code == Types.OTHER ? null : getTypeName(code, length, precision, scale);
    // The dialect's name wins even over a name that gives its size. DerbyTypeHelper turns
    // "VARCHAR(20)" with length 10 into VARCHAR(10).
    if (own != null) return own;
    // Reached only where the dialect has no name for the type; a size written in the name then
    // stays.
    if (name.indexOf('(') >= 0) return name;
    switch (code) {
      case Types.CHAR, Types.VARCHAR, Types.NCHAR, Types.NVARCHAR, Types.BINARY, Types.VARBINARY -> {
        // For example, VARCHAR with length 40 gives VARCHAR(40). A length of 0 or less writes no
        // size.
        return length > 0 ? name + "(" + length + ")" : name;
      }
      case Types.DECIMAL, Types.NUMERIC -> {
        // Precision 10 with scale 2 gives (10, 2), and with scale 0 gives (10). Precision 0 or
        // less writes no size, whatever the scale.
        return precision <= 0 ? name : scale > 0 ? name + "(" + precision + ", " + scale + ")" : name + "(" + precision + ")";
      }
      default -> {
        return name;
      }
    }
  }

  /** The JDBC type ({@link Types}) of a type name, its size left out; {@link Types#OTHER} for one it doesn't know. */
  public int findJdbcType(@NotNull String nativeName) {
    int paren = nativeName.indexOf('(');
    // Cuts off the size, collapses spaces and upper-cases: " character   varying(10)" gives
    // "CHARACTER VARYING". ROOT keeps "int" from turning into a dotted-I form in a Turkish locale.
    String name = (paren < 0 ? nativeName : nativeName.substring(0, paren)).trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
    Integer alias = ALIASES.get(name);
    if (alias != null) return alias;
    try {
      // JDBCType constants use underscores and TIMEZONE: "TIMESTAMP WITH TIME ZONE" becomes
      // TIMESTAMP_WITH_TIMEZONE.
      return JDBCType.valueOf(name.replace(" TIME ZONE", " TIMEZONE").replace(' ', '_')).getVendorTypeNumber();
    }
    catch (IllegalArgumentException e) {
      // valueOf throws for any name that isn't a JDBCType constant, including an empty one.
      return Types.OTHER;
    }
  }

  /** Vertica's types: one INTEGER and one FLOAT of every size, LONG VARCHAR and LONG VARBINARY for the long ones. */
  public static class VertTypeHelper extends TypeHelper {
    @Override
    public @Nullable String getTypeName(int code, int length, int precision, int scale) {
      return switch (code) {
        case Types.BIT, Types.BOOLEAN -> "BOOLEAN";
        // Every integer size maps to the one INTEGER.
        case Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.BIGINT -> "INTEGER";
        case Types.REAL, Types.FLOAT, Types.DOUBLE -> "FLOAT";
        // A scale below 0 is written as 0, and the scale is always written: precision 10 with
        // scale -1 gives NUMERIC(10, 0).
        case Types.DECIMAL, Types.NUMERIC -> precision > 0 ? "NUMERIC(" + precision + ", " + Math.max(scale, 0) + ")" : "NUMERIC";
        case Types.CHAR, Types.NCHAR -> length > 0 ? "CHAR(" + length + ")" : "CHAR";
        case Types.VARCHAR, Types.NVARCHAR -> length > 0 ? "VARCHAR(" + length + ")" : "VARCHAR";
        case Types.LONGVARCHAR, Types.LONGNVARCHAR, Types.CLOB, Types.NCLOB -> "LONG VARCHAR";
        case Types.BINARY -> length > 0 ? "BINARY(" + length + ")" : "BINARY";
        case Types.VARBINARY -> length > 0 ? "VARBINARY(" + length + ")" : "VARBINARY";
        case Types.LONGVARBINARY, Types.BLOB -> "LONG VARBINARY";
        case Types.DATE -> "DATE";
        case Types.TIME -> "TIME";
        case Types.TIME_WITH_TIMEZONE -> "TIMETZ";
        case Types.TIMESTAMP -> "TIMESTAMP";
        case Types.TIMESTAMP_WITH_TIMEZONE -> "TIMESTAMPTZ";
        default -> null;
      };
    }
  }

  /** A character or binary type with its length where one is given. */
  private static String sized(String name, int length) {
    // For example, sized("CHAR", 0) is just CHAR.
    return length > 0 ? name + "(" + length + ")" : name;
  }

  /** A decimal type with its precision and scale where they are given. */
  private static String decimal(String name, int precision, int scale) {
    // Precision 10 with scale 0 gives NUMBER(10); a negative scale is dropped the same way.
    return precision <= 0 ? name : scale > 0 ? name + "(" + precision + ", " + scale + ")" : name + "(" + precision + ")";
  }

  /** Derby's types: no TINYINT (SMALLINT), BOOLEAN from 10.7, long texts and bytes as CLOB and BLOB. */
  public static class DerbyTypeHelper extends TypeHelper {
    @Override
    public @Nullable String getTypeName(int code, int length, int precision, int scale) {
      return switch (code) {
        case Types.BIT, Types.BOOLEAN -> "BOOLEAN";
        case Types.TINYINT, Types.SMALLINT -> "SMALLINT";
        case Types.INTEGER -> "INTEGER";
        case Types.BIGINT -> "BIGINT";
        case Types.REAL -> "REAL";
        case Types.FLOAT, Types.DOUBLE -> "DOUBLE";
        case Types.DECIMAL, Types.NUMERIC -> decimal("DECIMAL", precision, scale);
        case Types.CHAR, Types.NCHAR -> sized("CHAR", length);
        case Types.VARCHAR, Types.NVARCHAR -> sized("VARCHAR", length);
        case Types.LONGVARCHAR, Types.LONGNVARCHAR, Types.CLOB, Types.NCLOB -> "CLOB";
        // Bytes are stored as character data FOR BIT DATA: length 16 gives CHAR(16) FOR BIT DATA.
        case Types.BINARY -> sized("CHAR", length) + " FOR BIT DATA";
        case Types.VARBINARY -> sized("VARCHAR", length) + " FOR BIT DATA";
        case Types.LONGVARBINARY, Types.BLOB -> "BLOB";
        case Types.DATE -> "DATE";
        case Types.TIME, Types.TIME_WITH_TIMEZONE -> "TIME";
        case Types.TIMESTAMP, Types.TIMESTAMP_WITH_TIMEZONE -> "TIMESTAMP";
        default -> null;
      };
    }
  }

  /** MySQL's and MariaDB's types: TEXT and BLOB for the long ones, DATETIME for a timestamp. */
  public static class MySQLTypeHelper extends TypeHelper {
    @Override
    public @Nullable String getTypeName(int code, int length, int precision, int scale) {
      return switch (code) {
        case Types.BIT, Types.BOOLEAN -> "BOOLEAN";
        case Types.TINYINT -> "TINYINT";
        case Types.SMALLINT -> "SMALLINT";
        case Types.INTEGER -> "INT";
        case Types.BIGINT -> "BIGINT";
        case Types.REAL -> "FLOAT";
        case Types.FLOAT, Types.DOUBLE -> "DOUBLE";
        case Types.DECIMAL, Types.NUMERIC -> decimal("DECIMAL", precision, scale);
        case Types.CHAR, Types.NCHAR -> sized("CHAR", length);
        // MySQL's VARCHAR needs a length; 255 is used where none is given.
        case Types.VARCHAR, Types.NVARCHAR -> sized("VARCHAR", length > 0 ? length : 255);
        case Types.LONGVARCHAR, Types.LONGNVARCHAR, Types.CLOB, Types.NCLOB -> "LONGTEXT";
        case Types.BINARY -> sized("BINARY", length);
        // VARBINARY needs a length too; 255 is used where none is given.
        case Types.VARBINARY -> sized("VARBINARY", length > 0 ? length : 255);
        case Types.LONGVARBINARY, Types.BLOB -> "LONGBLOB";
        case Types.DATE -> "DATE";
        case Types.TIME, Types.TIME_WITH_TIMEZONE -> "TIME";
        // Both timestamps map to DATETIME, and the time zone is dropped.
        case Types.TIMESTAMP, Types.TIMESTAMP_WITH_TIMEZONE -> "DATETIME";
        default -> null;
      };
    }
  }

  /** PostgreSQL's types: TEXT and BYTEA for the long ones, the time zone kept. */
  public static class PgTypeHelper extends TypeHelper {
    @Override
    public @Nullable String getTypeName(int code, int length, int precision, int scale) {
      return switch (code) {
        case Types.BIT, Types.BOOLEAN -> "BOOLEAN";
        case Types.TINYINT, Types.SMALLINT -> "SMALLINT";
        case Types.INTEGER -> "INTEGER";
        case Types.BIGINT -> "BIGINT";
        case Types.REAL -> "REAL";
        case Types.FLOAT, Types.DOUBLE -> "DOUBLE PRECISION";
        case Types.DECIMAL, Types.NUMERIC -> decimal("NUMERIC", precision, scale);
        case Types.CHAR, Types.NCHAR -> sized("CHAR", length);
        case Types.VARCHAR, Types.NVARCHAR -> sized("VARCHAR", length);
        case Types.LONGVARCHAR, Types.LONGNVARCHAR, Types.CLOB, Types.NCLOB -> "TEXT";
        case Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY, Types.BLOB -> "BYTEA";
        case Types.DATE -> "DATE";
        case Types.TIME -> "TIME";
        case Types.TIME_WITH_TIMEZONE -> "TIME WITH TIME ZONE";
        case Types.TIMESTAMP -> "TIMESTAMP";
        case Types.TIMESTAMP_WITH_TIMEZONE -> "TIMESTAMP WITH TIME ZONE";
        default -> null;
      };
    }
  }

  /** Exasol's types: numbers as DECIMAL and DOUBLE, texts as CHAR and VARCHAR (up to 2000000), no binary types. */
  public static class ExaTypeHelper extends TypeHelper {
    @Override
    public @Nullable String getTypeName(int code, int length, int precision, int scale) {
      return switch (code) {
        case Types.BIT, Types.BOOLEAN -> "BOOLEAN";
        // Integers become DECIMAL with digits enough for the type's range. 127 has 3, 32767 has 5,
        // 2147483647 has 10 and 9223372036854775807 has 19.
        case Types.TINYINT -> "DECIMAL(3)";
        case Types.SMALLINT -> "DECIMAL(5)";
        case Types.INTEGER -> "DECIMAL(10)";
        case Types.BIGINT -> "DECIMAL(19)";
        case Types.REAL, Types.FLOAT, Types.DOUBLE -> "DOUBLE";
        // Precision is capped at 36 and the scale is not: precision 40 with scale 2 gives
        // DECIMAL(36, 2).
        case Types.DECIMAL, Types.NUMERIC -> decimal("DECIMAL", Math.min(precision, 36), scale);
        // A length over 2000 is cut to 2000. A length of 0 or less stays and writes a bare CHAR.
        case Types.CHAR, Types.NCHAR -> sized("CHAR", Math.min(length, 2000));
        // With no length, VARCHAR(2000000) is used; a longer length is cut to that.
        case Types.VARCHAR, Types.NVARCHAR -> sized("VARCHAR", Math.min(length > 0 ? length : 2000000, 2000000));
        case Types.LONGVARCHAR, Types.LONGNVARCHAR, Types.CLOB, Types.NCLOB -> "VARCHAR(2000000)";
        case Types.DATE -> "DATE";
        // TIME has no entry of its own here and becomes TIMESTAMP.
        case Types.TIMESTAMP, Types.TIME -> "TIMESTAMP";
        case Types.TIMESTAMP_WITH_TIMEZONE, Types.TIME_WITH_TIMEZONE -> "TIMESTAMP WITH LOCAL TIME ZONE";
        default -> null;
      };
    }
  }

  /** Oracle's types: every number a NUMBER, VARCHAR2, CLOB and BLOB, RAW for short bytes, DATE also for a time. */
  public static class OraTypeHelper extends TypeHelper {
    @Override
    public @Nullable String getTypeName(int code, int length, int precision, int scale) {
      return switch (code) {
        // Integers become NUMBER with digits enough for the type's range: INTEGER's 2147483647 has
        // 10.
        case Types.BIT, Types.BOOLEAN -> "NUMBER(1)";
        case Types.TINYINT -> "NUMBER(3)";
        case Types.SMALLINT -> "NUMBER(5)";
        case Types.INTEGER -> "NUMBER(10)";
        case Types.BIGINT -> "NUMBER(19)";
        case Types.REAL -> "BINARY_FLOAT";
        case Types.FLOAT, Types.DOUBLE -> "BINARY_DOUBLE";
        case Types.DECIMAL, Types.NUMERIC -> decimal("NUMBER", precision, scale);
        case Types.CHAR -> sized("CHAR", length);
        case Types.NCHAR -> sized("NCHAR", length);
        // With no length, VARCHAR2(4000) is used.
        case Types.VARCHAR -> sized("VARCHAR2", length > 0 ? length : 4000);
        case Types.NVARCHAR -> sized("NVARCHAR2", length > 0 ? length : 2000);
        case Types.LONGVARCHAR, Types.CLOB -> "CLOB";
        case Types.LONGNVARCHAR, Types.NCLOB -> "NCLOB";
        // RAW needs a length; 2000 is used where none is given.
        case Types.BINARY, Types.VARBINARY -> sized("RAW", length > 0 ? length : 2000);
        case Types.LONGVARBINARY, Types.BLOB -> "BLOB";
        // Oracle's DATE also holds a time of day, so TIME maps here.
        case Types.DATE, Types.TIME -> "DATE";
        case Types.TIMESTAMP -> "TIMESTAMP";
        case Types.TIMESTAMP_WITH_TIMEZONE, Types.TIME_WITH_TIMEZONE -> "TIMESTAMP WITH TIME ZONE";
        default -> null;
      };
    }
  }

  /** DB2's types: no TINYINT (SMALLINT), bytes as CHAR/VARCHAR FOR BIT DATA, CLOB and BLOB for the long ones. */
  public static class DB2TypeHelper extends TypeHelper {
    @Override
    public @Nullable String getTypeName(int code, int length, int precision, int scale) {
      return switch (code) {
        case Types.BIT, Types.BOOLEAN -> "BOOLEAN";
        case Types.TINYINT, Types.SMALLINT -> "SMALLINT";
        case Types.INTEGER -> "INTEGER";
        case Types.BIGINT -> "BIGINT";
        case Types.REAL -> "REAL";
        case Types.FLOAT, Types.DOUBLE -> "DOUBLE";
        case Types.DECIMAL, Types.NUMERIC -> decimal("DECIMAL", precision, scale);
        case Types.CHAR -> sized("CHAR", length);
        // National character types map to GRAPHIC and VARGRAPHIC.
        case Types.NCHAR -> sized("GRAPHIC", length);
        // 255 is used where no length is given.
        case Types.VARCHAR -> sized("VARCHAR", length > 0 ? length : 255);
        case Types.NVARCHAR -> sized("VARGRAPHIC", length > 0 ? length : 255);
        case Types.LONGVARCHAR, Types.CLOB -> "CLOB";
        case Types.LONGNVARCHAR, Types.NCLOB -> "DBCLOB";
        case Types.BINARY -> sized("CHAR", length) + " FOR BIT DATA";
        case Types.VARBINARY -> sized("VARCHAR", length > 0 ? length : 255) + " FOR BIT DATA";
        case Types.LONGVARBINARY, Types.BLOB -> "BLOB";
        case Types.DATE -> "DATE";
        case Types.TIME, Types.TIME_WITH_TIMEZONE -> "TIME";
        case Types.TIMESTAMP, Types.TIMESTAMP_WITH_TIMEZONE -> "TIMESTAMP";
        default -> null;
      };
    }
  }

  /** ClickHouse's types: signed IntN and FloatN by size, UInt8 for a boolean, String and FixedString(N) for texts and bytes, DateTime also for a time. */
  public static class CHouseTypeHelper extends TypeHelper {
    @Override
    public @Nullable String getTypeName(int code, int length, int precision, int scale) {
      return switch (code) {
        // A boolean is kept as UInt8, holding 0 or 1.
        case Types.BIT, Types.BOOLEAN -> "UInt8";
        case Types.TINYINT -> "Int8";
        case Types.SMALLINT -> "Int16";
        case Types.INTEGER -> "Int32";
        case Types.BIGINT -> "Int64";
        case Types.REAL -> "Float32";
        case Types.FLOAT, Types.DOUBLE -> "Float64";
        case Types.DECIMAL, Types.NUMERIC -> decimal("Decimal", precision, scale);
        // With a length, the type is the fixed-width FixedString(N); without one, it is the
        // unbounded String.
        case Types.CHAR, Types.NCHAR, Types.BINARY -> length > 0 ? sized("FixedString", length) : "String";
        case Types.VARCHAR, Types.NVARCHAR, Types.LONGVARCHAR, Types.LONGNVARCHAR, Types.CLOB, Types.NCLOB,
             Types.VARBINARY, Types.LONGVARBINARY, Types.BLOB -> "String";
        case Types.DATE -> "Date";
        case Types.TIME, Types.TIME_WITH_TIMEZONE, Types.TIMESTAMP, Types.TIMESTAMP_WITH_TIMEZONE -> "DateTime";
        default -> null;
      };
    }
  }
}
