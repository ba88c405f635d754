package com.intellij.database.model

/**
 * The version of the way a reader reads (or a writer writes) each kind of object; a model read by
 * an older version of a kind is read again. Every kind starts at version 0.
 */
open class PerObjectVersion {
  /**
   * Subclasses override this per kind; DEFAULT keeps 0 for every kind.
   */
  open operator fun get(kind: ObjectKind): Int = 0

  object DEFAULT : PerObjectVersion()
}
