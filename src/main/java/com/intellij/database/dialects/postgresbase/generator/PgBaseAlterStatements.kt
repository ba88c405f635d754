package com.intellij.database.dialects.postgresbase.generator

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer

/**
 * The rename of the producer's element: `alter KIND old-name [QUALIFIER] rename to new-name`; [qualifier]
 * writes what the name needs after it (an operator class: `using btree`).
 */
fun alterRename(producer: AlterProducer<*>, kindWord: String, qualifier: (ScriptingContext.NewCodingAdapter.() -> Unit)? = null) {
  // Written in this order: name, then qualifier, then the new name, e.g. "alter operator class s.c
  // using btree rename to d". A null qualifier adds nothing.
  producer.newCoding {
    +"alter" + kindWord + producer.fqFromName()
    qualifier?.invoke(this)
    +"rename to" + producer.toNameScr()
  }
}
