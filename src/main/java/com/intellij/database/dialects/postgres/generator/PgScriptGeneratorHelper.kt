package com.intellij.database.dialects.postgres.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.DropUnknown
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseAlterRoutine
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseAlterTable
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseCreateRoutine
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.dialects.postgresbase.model.PgBaseTable
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.dialects.base.generator.producers.CreateSchema
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseAlterSchema
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareAlterProducer
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner
import com.intellij.database.dialects.postgres.generator.producers.PgCreateAccessMethod
import com.intellij.database.dialects.postgres.model.PgAccessMethod
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateCheck
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateCollation
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation

/**
 * PostgreSQL's way of writing DDL: views and routines created or replaced, routines written from
 * their parts (signature, result, language, body), names lower-case plain and double-quoted.
 */
class PgScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  override val supportsCreateOrReplace: Set<ObjectKind> = setOf(ObjectKind.VIEW, ObjectKind.ROUTINE)
  override val supportsCreateIfNotExists: Set<ObjectKind> = setOf(ObjectKind.TABLE, ObjectKind.INDEX, ObjectKind.SEQUENCE, ObjectKind.SCHEMA)

  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is PgBaseRoutine -> PgBaseCreateRoutine(context, element)
    is BasicSchema -> CreateSchema(context, element)
    is PgGPlumBaseCheck -> PgGPlumBaseCreateCheck(context, element)
    is PgGPlumBaseCollation -> PgGPlumBaseCreateCollation(context, element)
    is PgAccessMethod -> PgCreateAccessMethod(context, element)
    else -> super.createProducer(context, element)
  }

  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is PgBaseRoutine -> PgBaseAlterRoutine(context, cast(elements, element))
      is PgBaseTable -> PgBaseAlterTable(context, cast(elements, element))
      is PgBaseLikeSchema -> PgBaseAlterSchema(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }

  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = when (element) {
    is PgBaseRoutine -> PgDropRoutine(context, element)
    else -> super.createDropProducer(context, element)
  }

  /** An owner-aware producer gets the owner flag: set where the target names an owner other than the source's. */
  override fun initAlterProducer(producer: AlterProducer<*>) {
    if (producer !is PgBaseOwnerAwareAlterProducer || producer.options.get(ScriptingOptionStatic.IGNORE_OWNER)) return
    val from = (producer.element as? PgBaseObjectWithOwner)?.ownerName() ?: return
    val to = (producer.to as? PgBaseObjectWithOwner)?.ownerName() ?: return
    producer.flags.add(PgBaseObjectWithOwner.OWNER_REF, from != to)
  }

  override fun produceAlterFlag(producer: AlterProducer<*>, id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    if (id == PgBaseObjectWithOwner.OWNER_REF && producer is PgBaseOwnerAwareAlterProducer) {
      val owner = (producer.to as PgBaseObjectWithOwner).ownerName()
      producer.newCoding { +"alter" + producer.objectType + producer.fqToName() + "owner to" + quote(owner, false) }
    }
    else super.produceAlterFlag(producer, id, produced)
  }

  private fun PgBaseObjectWithOwner.ownerName(): String? = owner?.name ?: ownerRef?.name
}

/** A routine dropped by its PostgreSQL kind: `drop function`, or `drop procedure` (the model's routine kind isn't set). */
private class PgDropRoutine(context: ScriptingContext, element: PgBaseRoutine) : DropUnknown<PgBaseRoutine>(context, element) {
  override fun produceDrop() {
    newCoding { +"drop" + (if (element.pgRoutineKind == PgRoutineKind.PG_PROCEDURE) "procedure" else "function") + ifExists() + element.currentScopeName() }
  }
}
