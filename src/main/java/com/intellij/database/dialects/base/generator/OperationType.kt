package com.intellij.database.dialects.base.generator

/** What an operation of a script does (create, alter, drop, enable, …); [debugName] names it in traces. */
class OperationType(val debugName: String) {
  /**
   * Types keep the default identity equality, but ElementProducer picks its phase by the debug
   * name.
   */
  override fun toString(): String = debugName
}
