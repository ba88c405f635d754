package com.intellij.database.dialects.postgres.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseCreateRoutine
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement

/**
 * PostgreSQL's way of writing DDL: views and routines created or replaced, routines written from
 * their parts (signature, result, language, body), names lower-case plain and double-quoted.
 */
class PgScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  override val supportsCreateOrReplace: Set<ObjectKind> = setOf(ObjectKind.VIEW, ObjectKind.ROUTINE)
  override val supportsCreateIfNotExists: Set<ObjectKind> = setOf(ObjectKind.TABLE, ObjectKind.INDEX, ObjectKind.SEQUENCE, ObjectKind.SCHEMA)

  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is PgBaseRoutine -> PgBaseCreateRoutine(context, element)
    else -> super.createProducer(context, element)
  }

  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is PgBaseRoutine -> AlterRoutine(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }
}
