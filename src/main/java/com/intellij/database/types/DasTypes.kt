package com.intellij.database.types

import com.intellij.database.model.DasObject
import com.intellij.database.model.DataType
import com.intellij.database.model.LengthUnit
import com.intellij.database.model.properties.DataTypeFactory
import java.util.function.Function

/** The type of a value as a DBMS's type system sees it: a built-in type, a user's type, or one the DBMS makes (a cursor). */
interface DasType {
  companion object {
    /** A type nobody could tell. */
    @JvmField
    val UNKNOWN: DasType = object : DasType {
      // A single object with identity equals, so UNKNOWN equals only itself.
      override fun toString(): String = "unknown"
    }
  }
}

/** A type the DBMS has built in: its [name] and the [kind] of values it holds. */
interface DasBuiltinType : DasType {
  val name: String
  val kind: Kind

  /** The type as a declaration writes it, e.g. `VARCHAR2(4000)`. */
  fun render(): String

  /** The data type the model writes of this type. */
  fun toDataType(): DataType = DataType.of(render())

  enum class Kind { NUMBER, STRING, DATE, BOOLEAN, BINARY, OTHER }
}

/** A built-in type with a length, -1 where none is given. */
interface DasBuiltinTypeWithLength : DasBuiltinType {
  val length: Int

  /** This type with another length. */
  fun withLength(length: Int): DasType
}

/** A built-in type with a precision (-1 where none is given) and a scale. */
interface DasBuiltinTypeWithPrecision : DasBuiltinType {
  val precision: Int
  val scale: Int

  /** This type with another name, precision and scale. */
  fun copy(name: String, precision: Int, scale: Int): DasBuiltinTypeWithPrecision
}

/** A built-in type that stands for another under its own name (a subtype): it takes the other's values. */
interface DasBuiltinWrapperType<T : DasBuiltinType> : DasBuiltinType {
  val wrapped: T

  /** The wrapper of what [f] makes of the wrapped type, under this type's name. */
  fun transform(f: Function<in T, out DasBuiltinType>): DasBuiltinType
}

/** A user's type: [definition] is the element (of the model or of a script) that defines it, null where none does. */
interface DasDefinedType : DasType {
  val definition: DasObject?
}

/** The built-in type a subtype stands for; the type itself where it is none. */
fun DasBuiltinType.unwrap(): DasBuiltinType = if (this is DasBuiltinWrapperType<*>) wrapped.unwrap() else this

/**
 * A data class: the same name and kind make equal types.
 */
data class DasBuiltinTypeImpl(override val name: String, override val kind: DasBuiltinType.Kind) : DasBuiltinType {
  override fun render(): String = name
}

data class DasBuiltinTypeWithLengthImpl(override val name: String, override val kind: DasBuiltinType.Kind, override val length: Int)
  : DasBuiltinTypeWithLength {
  /**
   * A negative length writes the bare name: length 10 gives VARCHAR(10), -1 gives VARCHAR.
   */
  override fun render(): String = if (length < 0) name else "$name($length)"
  /**
   * copy keeps the name and kind.
   */
  override fun withLength(length: Int): DasType = copy(length = length)
}

data class DasBuiltinTypeWithPrecisionImpl(override val name: String, override val kind: DasBuiltinType.Kind,
                                           override val precision: Int, override val scale: Int) : DasBuiltinTypeWithPrecision {
  /**
   * Passes this kind to the generated copy, so the kind never changes.
   */
  override fun copy(name: String, precision: Int, scale: Int): DasBuiltinTypeWithPrecision = copy(name, kind, precision, scale)
  /**
   * A negative precision writes the name alone, whatever the scale.
   */
  override fun render(): String = when {
    precision < 0 -> name
    // STAR_SIZE writes * for the precision: NUMBER(*,2), or NUMBER(*) with a zero scale.
    precision == DataTypeFactory.STAR_SIZE -> if (scale == 0) "$name(*)" else "$name(*,$scale)"
    // A zero scale isn't written: precision 10, scale 0 gives NUMBER(10); scale 2 gives
    // NUMBER(10,2).
    scale == 0 -> "$name($precision)"
    else -> "$name($precision,$scale)"
  }
}

data class DasBuiltinWrapperTypeImpl<T : DasBuiltinType>(override val name: String, override val wrapped: T) : DasBuiltinWrapperType<T> {
  /**
   * The kind follows the wrapped type, so a subtype holds the same kind of values.
   */
  override val kind: DasBuiltinType.Kind get() = wrapped.kind
  override fun render(): String = name
  /**
   * The result keeps this name over the transformed wrapped type.
   */
  override fun transform(f: Function<in T, out DasBuiltinType>): DasBuiltinType = DasBuiltinWrapperTypeImpl(name, f.apply(wrapped))
}

/** A character type whose length counts [unit]s; [unitGiven]: the declaration writes the unit (`VARCHAR2(10 CHAR)`). */
data class DasBuiltinTypeWithLengthUnitsImpl(override val name: String, override val length: Int, val unit: LengthUnit,
                                             val unitGiven: Boolean) : DasBuiltinTypeWithLength {
  /**
   * Always STRING: a length counted in units is a character length.
   */
  override val kind: DasBuiltinType.Kind get() = DasBuiltinType.Kind.STRING
  override fun render(): String = when {
    length < 0 -> name
    // The unit is written by its toString after the length; e.g. length 10 and a unit shown as
    // CHAR give VARCHAR2(10 CHAR).
    unitGiven -> "$name($length $unit)"
    else -> "$name($length)"
  }
  override fun withLength(length: Int): DasType = copy(length = length)
}

/**
 * A data class: types with equal definitions are equal.
 */
data class DasDefinedTypeImpl(override val definition: DasObject?) : DasDefinedType
