package com.intellij.database.script.generator

import com.intellij.database.Dbms
import com.intellij.openapi.util.Condition
import kotlin.reflect.KClass

/**
 * A setting of script generation. [values] lists the choices of an option that has a fixed set of
 * them (empty otherwise); [isVisible] tells whether a task shows the option to the user.
 */
class ScriptingOption<T>(
  val id: Int,
  val type: KClass<*>,
  val name: String,
  val applicableDbs: Condition<Dbms>,
  val categories: Set<ScriptCategory>,
  val values: List<T>,
  val defaultValue: T,
  val isVisible: (ScriptingTask) -> Boolean,
  val description: String?,
) {
  /**
   * Prints as its name wherever the option is turned into text.
   */
  override fun toString(): String = name
}

/** The values of the options; an option without a value set has its default. */
interface ScriptingOptions {
  operator fun <T> get(option: ScriptingOption<T>): T
}

/** Every option at its default. */
object DefaultScriptingOptions : ScriptingOptions {
  override fun <T> get(option: ScriptingOption<T>): T = option.defaultValue
}

/** Options of [base] with some set over them. */
class DelegateScriptingOptions(private val base: ScriptingOptions) : ScriptingOptions {
  /**
   * Holds only the options set here; any other option is read from base.
   */
  private val values = HashMap<ScriptingOption<*>, Any?>()

  /**
   * The cast holds because set takes a T for the option, so a stored value has that option's type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> get(option: ScriptingOption<T>): T =
    if (values.containsKey(option)) values[option] as T else base[option]

  /**
   * Setting an option again replaces its value; base is never changed.
   */
  fun <T> set(option: ScriptingOption<T>, value: T) {
    values[option] = value
  }
}
