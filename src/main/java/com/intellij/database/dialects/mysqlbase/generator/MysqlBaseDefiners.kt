package com.intellij.database.dialects.mysqlbase.generator

import com.intellij.database.dialects.base.generator.ElementProducer

/** [ElementProducer.definer] of [producer]: the definer clause, where definers are scripted. */
fun definer(producer: ElementProducer<*>, def: String?): String? = producer.definer(def)

/** [ElementProducer.checkAlterDefiner] of [producer]: whether the definer changes. */
fun checkAlterDefiner(producer: ElementProducer<*>, from: String?, to: String?): Boolean = producer.checkAlterDefiner(from, to)
