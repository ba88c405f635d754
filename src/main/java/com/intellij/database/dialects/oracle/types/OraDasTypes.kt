package com.intellij.database.dialects.oracle.types

import com.intellij.database.model.DasUserDefinedType
import com.intellij.database.types.DasBuiltinType
import com.intellij.database.types.DasDefinedType
import com.intellij.database.types.DasType
import com.intellij.sql.psi.impl.SqlObjectAttributeDefinitionImpl
import com.intellij.util.containers.JBIterable

/** Oracle's interval types; a precision not written is -1 (the leading field's) or 0 (the seconds'). */
sealed interface OraIntervalType : DasBuiltinType {
  override val kind: DasBuiltinType.Kind get() = DasBuiltinType.Kind.DATE

  /** INTERVAL YEAR [(p)] TO MONTH. */
  data class YearToMonth(val yearPrecision: Int) : OraIntervalType {
    /**
     * The name never carries a precision; only render() writes it.
     */
    override val name: String get() = "INTERVAL YEAR TO MONTH"
    /**
     * YearToMonth(-1) renders "INTERVAL YEAR TO MONTH", and YearToMonth(4) renders "INTERVAL
     * YEAR(4) TO MONTH".
     */
    override fun render(): String = if (yearPrecision < 0) "INTERVAL YEAR TO MONTH" else "INTERVAL YEAR($yearPrecision) TO MONTH"
  }

  /** INTERVAL DAY [(p)] TO SECOND [(s)]. */
  data class DayToSecond(val dayPrecision: Int, val secondPrecision: Int) : OraIntervalType {
    override val name: String get() = "INTERVAL DAY TO SECOND"
    /**
     * A seconds' precision of 0 is left out just as -1 is. DayToSecond(2, 0) renders "INTERVAL
     * DAY(2) TO SECOND", and DayToSecond(-1, 6) renders "INTERVAL DAY TO SECOND(6)".
     */
    override fun render(): String =
      "INTERVAL DAY" + (if (dayPrecision < 0) "" else "($dayPrecision)") + " TO SECOND" + (if (secondPrecision <= 0) "" else "($secondPrecision)")
  }
}

/** A type of points in time (TIMESTAMP) with its fractional seconds' [size] (-1: not written) and time zone. */
data class OraTimeAwareType(override val name: String, override val kind: DasBuiltinType.Kind, val size: Int, val zoneKind: TimeZoneKind)
  : DasBuiltinType {
  enum class TimeZoneKind(val suffix: String) { NONE(""), TZ(" WITH TIME ZONE"), LOCAL_TZ(" WITH LOCAL TIME ZONE") }

  /**
   * A size of 3 with TZ renders "TIMESTAMP(3) WITH TIME ZONE"; a size of -1 renders "TIMESTAMP
   * WITH TIME ZONE".
   */
  override fun render(): String = (if (size < 0) name else "$name($size)") + zoneKind.suffix
}

/** A nested table of [elementType]; with an [indexType], an associative array (INDEX BY). */
class OraNestedTableType @JvmOverloads constructor(val elementType: DasType, val indexType: DasType? = null) : DasType {
  override fun toString(): String =
    if (indexType == null) "table of ${show(elementType)}" else "table of ${show(elementType)} index by ${show(indexType)}"
}

/** A varray of at most [maxSize] elements of [elementType]. */
class OraVaryingArrayType(val maxSize: Int, val elementType: DasType) : DasType {
  override fun toString(): String = "varray($maxSize) of ${show(elementType)}"
}

/**
 * A built-in type shows its rendered text with its precision, so a varray shows as `varray(10) of
 * TIMESTAMP(6)`. Any other type shows its toString().
 */
private fun show(type: DasType): String = (type as? DasBuiltinType)?.render() ?: type.toString()

/** A member function or procedure of an object type. */
interface OraTypeMemberFunction

/** An object type: its attributes and methods as its definition writes them. */
abstract class OraObjectDefinedType(val attributes: JBIterable<SqlObjectAttributeDefinitionImpl>,
                                    val methods: JBIterable<OraTypeMemberFunction>) : DasDefinedType {
  abstract override val definition: DasUserDefinedType
  /** The type it is UNDER; null for a root type. */
  abstract val superType: DasDefinedType?
  abstract val isFinal: Boolean
  abstract val isInstantiable: Boolean

  override fun toString(): String = "object " + definition.name
}
