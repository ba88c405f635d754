/*
 * Out parameters are collected by a call definition in the order its subclasses register them, and
 * a session hands that list, with the text, to the callable statement it runs. Each register
 * helper builds the typed parameter for its 1-based index, adds it and returns it, so a subclass
 * can keep it as a field.
 */
package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.BitBoolOutParam
import com.intellij.database.dataSource.connection.statements.ByteOutParam
import com.intellij.database.dataSource.connection.statements.IntOutParam
import com.intellij.database.dataSource.connection.statements.OutParam
import com.intellij.database.dataSource.connection.statements.ShortOutParam
import com.intellij.database.dataSource.connection.statements.StringOutParam

/**
 * A call the debugger makes: its text, with `?` marks for the inputs followed by the outputs, and
 * the out parameters that its definition registers by their 1-based index.
 */
open class CallDefinition(val text: String) {
  private val _outParams = ArrayList<OutParam<*>>()
  val outParams: List<OutParam<*>> get() = _outParams

  /**
   * The caller reads a value back from the results by passing in this same object.
   */
  private fun <P : OutParam<*>> register(param: P): P = param.also { _outParams += it }

  protected fun registerInt(index: Int, defaultValue: Int? = null): IntOutParam = register(IntOutParam(index, defaultValue))

  protected fun registerByte(index: Int, defaultValue: Byte? = null): ByteOutParam = register(ByteOutParam(index, defaultValue))

  protected fun registerShort(index: Int): ShortOutParam = register(ShortOutParam(index))

  protected fun registerString(index: Int, size: Int): StringOutParam = register(StringOutParam(index, size))

  /**
   * A bit boolean always gets false as its default.
   */
  protected fun registerBitBool(index: Int): BitBoolOutParam = register(BitBoolOutParam(index, false))

  protected fun registerStringArray(index: Int, typeName: String): OraStringArrayOutParameter =
    register(OraStringArrayOutParameter(index, typeName))
}
