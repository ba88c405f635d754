package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.model.basic.BasicNamedElement

/** The comment of the producer's target: `comment on KIND name is 'text'`; a removed comment is null. */
fun commentStatement(producer: AlterProducer<*>, kindWord: String) {
  val comment = (producer.to as? BasicNamedElement)?.comment
  // A target with no comment, or one that is not a named element, writes `is null`.
  producer.newCoding { +"comment on" + kindWord + producer.fqToName() + "is" + (comment?.let { producer.commentStr(it) } ?: "null") }
}
