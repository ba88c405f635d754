package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner

/**
 * An alter producer of an object that has an owner: the generator's helper flags a changed owner
 * and has [produceAlterOwner] write it, KIND being [objectType].
 */
interface PgBaseOwnerAwareAlterProducer {
  val objectType: String

  /** Writes `alter KIND name owner to role`, the element named as its statements name it. */
  fun produceAlterOwner() {
    // Only an AlterProducer may implement this; any other class fails here with
    // ClassCastException.
    val producer = this as AlterProducer<*>
    producer.newCoding { +"alter" + objectType + with(producer) { producer.definition() } + "owner to" + ownerName() }
  }

  /** The target's owner as the script writes it; null where it has none. */
  fun ownerName(): String? {
    val producer = this as AlterProducer<*>
    // A target that has no owner gives null.
    val to = producer.to as? PgBaseObjectWithOwner ?: return null
    // The resolved owner's name wins; the reference's name is used when the owner isn't resolved.
    return producer.context.adapter.quote(to.owner?.name ?: to.ownerRef?.name, false)
  }
}
