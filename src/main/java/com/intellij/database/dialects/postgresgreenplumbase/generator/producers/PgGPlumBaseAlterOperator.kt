/*
 * Generates SQL that alters a PostgreSQL or Greenplum operator from an element alteration. At
 * construction it registers ten operator properties through the inherited computeFlag. canAlter
 * reports most of them as not alterable, while the join and restrict estimator routines become
 * alterable from server version 9.6. produceFlag then writes a "set (join = …)" or "set (restrict
 * = …)" statement when the task's version is 9.6 or later, and hands every other property, or an
 * older version, to the base producer.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.supportedSince
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareAlterProducer
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.CALL_ROUTINE_REF
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.COMMUTE_OPERATOR_REF
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.HASHES
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.JOIN_ROUTINE_REF
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.LEFT_TYPE
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.MERGES
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.NEGATE_OPERATOR_REF
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.OPERATOR_KIND
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.RESTRICT_ROUTINE_REF
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator.RIGHT_TYPE
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.util.Version

class PgGPlumBaseAlterOperator(context: ScriptingContext, elements: ElementAlteration<out PgGPlumBaseOperator>) : AlterProducer<PgGPlumBaseOperator>(context, elements), PgBaseOwnerAwareAlterProducer {
  /**
   * Each property listed here is registered before any statement is produced; JOIN_ROUTINE_REF and
   * RESTRICT_ROUTINE_REF are the ids that produceFlag treats specially.
   */
  init {
    computeFlag(OPERATOR_KIND)
    computeFlag(LEFT_TYPE)
    computeFlag(RIGHT_TYPE)
    computeFlag(MERGES)
    computeFlag(HASHES)
    computeFlag(CALL_ROUTINE_REF)
    computeFlag(JOIN_ROUTINE_REF)
    computeFlag(RESTRICT_ROUTINE_REF)
    computeFlag(COMMUTE_OPERATOR_REF)
    computeFlag(NEGATE_OPERATOR_REF)
  }

  /**
   * The definition text comes from the operator signature of the target state `to`, not from the
   * receiver's own element.
   */
  override fun ElementProducer<*>.definition(): String {
    return signature(this, to)
  }

  override val objectType: String get() {
    return "operator"
  }

  /**
   * For example, a changed join routine counts as alterable on 9.6 or newer and unsupported below.
   * Properties not listed here fall through to the base rules.
   */
  override fun canAlter(prop: BasicMetaId): VersionedCapability<Boolean> = when (prop) {
    OPERATOR_KIND,
    LEFT_TYPE,
    RIGHT_TYPE,
    MERGES,
    HASHES,
    NEGATE_OPERATOR_REF,
    COMMUTE_OPERATOR_REF,
    CALL_ROUTINE_REF -> UNSUPPORTED
    JOIN_ROUTINE_REF,
    RESTRICT_ROUTINE_REF -> supportedSince(Version.of(9, 6))
    else -> super.canAlter(prop)
  }

  /**
   * Operators are never renamed by this producer.
   */
  override fun canRename() = UNSUPPORTED

  /**
   * The statement targets the old element but carries the new comment text from `to`.
   */
  override fun produceAlterComment() {
    commentOperatorStatement(this, element, to.comment)
  }

  /**
   * This repeats the 9.6 boundary from canAlter. For example, on version 9.5 a changed join
   * routine is passed to super.produceFlag instead of being written here.
   */
  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    if (id == JOIN_ROUTINE_REF) {
      if (task.version.isOrGreater(9, 6)) {
        produceAlterJoinRoutine()
      }
      else super.produceFlag(id, produced)
    }
    else if (id == RESTRICT_ROUTINE_REF) {
      if (task.version.isOrGreater(9, 6)) {
        produceAlterRestrictRoutine()
      }
      else super.produceFlag(id, produced)
    }
    else super.produceFlag(id, produced)
  }

  /**
   * Builds "alter operator <signature of to> set (join = <name>)". The name is resolved from
   * `to`'s joinRoutine together with joinRoutineRef.
   */
  private fun produceAlterJoinRoutine() {
    newCoding {
      +"alter operator" + signature(this@PgGPlumBaseAlterOperator, to) + "set (join =" + routineName(this@PgGPlumBaseAlterOperator, to.joinRoutine, to.joinRoutineRef) - ")"
    }
  }

  /**
   * Same form as the join statement, but it uses `to`'s restrictRoutine and restrictRoutineRef.
   */
  private fun produceAlterRestrictRoutine() {
    newCoding {
      +"alter operator" + signature(this@PgGPlumBaseAlterOperator, to) + "set (restrict =" + routineName(this@PgGPlumBaseAlterOperator, to.restrictRoutine, to.restrictRoutineRef) - ")"
    }
  }
}
