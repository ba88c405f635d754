package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.model.basic.BasicNamedElement

/**
 * The comment of the producer's target where its name needs a qualifying part after it (an
 * operator class: `using btree`): `comment on KIND name QUALIFIER is 'text'`; a removed comment is null.
 */
fun commentStatement(producer: AlterProducer<*>, kindWord: String, qualifier: ScriptingContext.NewCodingAdapter.() -> Unit) {
  // When the target is not a named element, or has no comment, the statement becomes `is null`,
  // which removes the comment.
  val comment = (producer.to as? BasicNamedElement)?.comment
  producer.newCoding {
    +"comment on" + kindWord + producer.fqToName()
    // The qualifier is written between the name and `is`, inside the same statement.
    qualifier()
    +"is" + (comment?.let { producer.commentStr(it) } ?: "null")
  }
}
