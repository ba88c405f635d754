package com.intellij.database.dialects.postgresbase.generator.producers

/** A create producer of an object with an owner; [objectType] is the word its statements name it by. */
interface PgBaseOwnerAwareProducer {
  /**
   * The word its statements name the object by, e.g. "schema" or "sequence".
   */
  val objectType: String
}
