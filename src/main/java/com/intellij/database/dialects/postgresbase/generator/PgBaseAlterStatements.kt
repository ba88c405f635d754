package com.intellij.database.dialects.postgresbase.generator

import com.intellij.database.dialects.base.generator.producers.AlterProducer

/** The rename of the producer's element: `alter KIND old-name rename to new-name`. */
fun alterRename(producer: AlterProducer<*>, kindWord: String) {
  producer.newCoding { +"alter" + kindWord + producer.fqFromName() + "rename to" + producer.toNameScr() }
}
