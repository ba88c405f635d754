package com.intellij.sql.dialects.oracle

import com.intellij.database.dialects.oracle.types.OraIntervalType
import com.intellij.database.dialects.oracle.types.OraRefCursorType
import com.intellij.database.dialects.oracle.types.OraTimeAwareType
import com.intellij.database.model.DataType
import com.intellij.database.model.LengthUnit
import com.intellij.database.types.DasBuiltinType
import com.intellij.database.types.DasBuiltinType.Kind
import com.intellij.database.types.DasBuiltinTypeImpl
import com.intellij.database.types.DasBuiltinTypeWithLength
import com.intellij.database.types.DasBuiltinTypeWithLengthImpl
import com.intellij.database.types.DasBuiltinTypeWithLengthUnitsImpl
import com.intellij.database.types.DasBuiltinTypeWithPrecision
import com.intellij.database.types.DasBuiltinTypeWithPrecisionImpl
import com.intellij.database.types.DasBuiltinWrapperTypeImpl
import com.intellij.database.types.DasType
import java.util.Locale

/** Oracle's built-in types (SQL and PL/SQL ones), by the names Oracle writes them. */
object OraTypeService {
  /**
   * -1 is the length when none is written, and dasType puts in the data type's size. VARCHAR2 and
   * CHAR are of the kind with a length unit (NONE here); NVARCHAR2 and NCHAR are of the plain
   * kind.
   */
  @JvmField val VARCHAR2: DasBuiltinTypeWithLength = DasBuiltinTypeWithLengthUnitsImpl("VARCHAR2", -1, LengthUnit.NONE, false)
  @JvmField val NVARCHAR2: DasBuiltinTypeWithLength = DasBuiltinTypeWithLengthImpl("NVARCHAR2", Kind.STRING, -1)
  @JvmField val CHAR: DasBuiltinTypeWithLength = DasBuiltinTypeWithLengthUnitsImpl("CHAR", -1, LengthUnit.NONE, false)
  @JvmField val NCHAR: DasBuiltinTypeWithLength = DasBuiltinTypeWithLengthImpl("NCHAR", Kind.STRING, -1)
  /**
   * NUMBER with no precision written: precision -1, scale 0.
   */
  @JvmField val NUMBER: DasBuiltinTypeWithPrecision = DasBuiltinTypeWithPrecisionImpl("NUMBER", Kind.NUMBER, -1, 0)
  @JvmField val INTERVAL_YEAR_TO_MONTH: OraIntervalType.YearToMonth = OraIntervalType.YearToMonth(-1)
  @JvmField val INTERVAL_DAY_TO_SECOND: OraIntervalType.DayToSecond = OraIntervalType.DayToSecond(-1, 0)

  /** The names of the types whose values are floating-point numbers. */
  @JvmField val floatingPointTypeNames: Set<String> = setOf("FLOAT", "BINARY_FLOAT", "BINARY_DOUBLE")

  /** The built-in types by name. */
  @JvmField val predefinedTypes: Map<String, DasType> = listOf<DasBuiltinType>(
    VARCHAR2, NVARCHAR2, CHAR, NCHAR, NUMBER,
    DasBuiltinTypeWithLengthUnitsImpl("VARCHAR", -1, LengthUnit.NONE, false),
    DasBuiltinTypeWithLengthImpl("RAW", Kind.BINARY, -1),
    DasBuiltinTypeWithPrecisionImpl("FLOAT", Kind.NUMBER, -1, 0),
    OraTimeAwareType("TIMESTAMP", Kind.DATE, -1, OraTimeAwareType.TimeZoneKind.NONE),
    DasBuiltinTypeImpl("BINARY_FLOAT", Kind.NUMBER),
    DasBuiltinTypeImpl("BINARY_DOUBLE", Kind.NUMBER),
    DasBuiltinTypeImpl("BINARY_INTEGER", Kind.NUMBER),
    DasBuiltinTypeImpl("PLS_INTEGER", Kind.NUMBER),
    DasBuiltinWrapperTypeImpl("INTEGER", DasBuiltinTypeWithPrecisionImpl("NUMBER", Kind.NUMBER, 38, 0)),
    DasBuiltinWrapperTypeImpl("INT", DasBuiltinTypeWithPrecisionImpl("NUMBER", Kind.NUMBER, 38, 0)),
    DasBuiltinWrapperTypeImpl("SMALLINT", DasBuiltinTypeWithPrecisionImpl("NUMBER", Kind.NUMBER, 38, 0)),
    DasBuiltinTypeImpl("DATE", Kind.DATE),
    DasBuiltinTypeImpl("CLOB", Kind.STRING),
    DasBuiltinTypeImpl("NCLOB", Kind.STRING),
    DasBuiltinTypeImpl("LONG", Kind.STRING),
    DasBuiltinTypeImpl("BLOB", Kind.BINARY),
    DasBuiltinTypeImpl("BFILE", Kind.BINARY),
    DasBuiltinTypeImpl("LONG RAW", Kind.BINARY),
    DasBuiltinTypeImpl("BOOLEAN", Kind.BOOLEAN),
    DasBuiltinTypeImpl("ROWID", Kind.OTHER),
    DasBuiltinTypeImpl("UROWID", Kind.OTHER),
  ).associateBy { it.name }

  /** The type with another time zone kind. */
  @JvmStatic
  fun withTimeZone(type: OraTimeAwareType, zoneKind: OraTimeAwareType.TimeZoneKind): OraTimeAwareType = type.copy(zoneKind = zoneKind)

  /** The names of the built-in types that only PL/SQL has, which SQL takes from Oracle 12.1 on. */
  @JvmField val plOnlyTypeNames: Set<String> = setOf("BOOLEAN", "BINARY_INTEGER", "PLS_INTEGER")

  /**
   * The type a data type of the model names: a ref cursor, or a built-in type with the size and scale it gives;
   * null for a user's type or a name Oracle has built in no type of.
   */
  @JvmStatic
  fun dasType(dataType: DataType): DasType? {
    // A user's type gives null even when its name is that of a built-in type.
    if (dataType.custom) return null
    // Locale.ROOT keeps the default locale out of the upper-casing; a Turkish locale would not
    // turn 'i' into 'I'.
    val name = dataType.typeName.uppercase(Locale.ROOT)
    // Ref cursors are not in the map, and their row type is unknown at this point.
    if (name == "REF CURSOR" || name == "SYS_REFCURSOR") return OraRefCursorType(DasType.UNKNOWN)
    // A length type takes the size as given, -1 included. A precision type keeps its base for a
    // negative size; otherwise size 10 and scale 2 give NUMBER(10, 2). Types of neither kind come
    // back unchanged.
    return when (val type = predefinedTypes[name]) {
      is DasBuiltinTypeWithLength -> type.withLength(dataType.size)
      is DasBuiltinTypeWithPrecisionImpl -> if (dataType.size < 0) type else type.copy(precision = dataType.size, scale = dataType.scale)
      else -> type
    }
  }
}
