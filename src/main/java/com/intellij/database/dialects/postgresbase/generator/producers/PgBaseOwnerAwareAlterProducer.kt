package com.intellij.database.dialects.postgresbase.generator.producers

/**
 * An alter producer of an object that has an owner: the generator's helper flags a changed owner
 * and writes `alter KIND name owner to role`, KIND being [objectType].
 */
interface PgBaseOwnerAwareAlterProducer {
  val objectType: String
}
