/*
 * Generates the PostgreSQL/Greenplum script that creates an operator element and comments on it.
 * produceCreate writes "create operator" with the operator's scoped name, then a comma-separated
 * clause list in parentheses, with each clause added only when its data is present. produceComment
 * passes the comment text to the shared operator-comment statement builder.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator
import com.intellij.database.model.DataType

class PgGPlumBaseCreateOperator(context: ScriptingContext, element: PgGPlumBaseOperator)
  : CreateProducer<PgGPlumBaseOperator>(context, element), PgBaseOwnerAwareProducer
{
  override val objectType get() = "operator"

  override fun ElementProducer<*>.definition(): String =
    signature(element as PgGPlumBaseOperator)

  override fun produceCreate() = newCoding {
    val type = element.operatorKind

    +"create operator" + currentScopeName(element) + "("
    separated(",") {
      this - "procedure = " + name(routineName(element.callRoutine, element.callRoutineRef))

      // leftarg is dropped for PREFIX operators; for UNKNOWN kind it is kept only when the left
      // type is not DataType.UNKNOWN, so a POSTFIX operator on int4 yields "leftarg = int4".
      val leftArg = element.leftType.takeIf { type !in listOf(PgOperatorKind.PREFIX) && (type != PgOperatorKind.UNKNOWN || it != DataType.UNKNOWN) }
      leftArg?.let { +"leftarg = " + script(it) }
      val rightArg = element.rightType.takeIf { type !in listOf(PgOperatorKind.POSTFIX) && (type != PgOperatorKind.UNKNOWN || it != DataType.UNKNOWN) }
      rightArg?.let { +"rightarg = " + script(it) }

      // Each optional clause is written only when its reference is non-null, and the name is
      // resolved from the linked object together with that reference.
      if (element.commuteOperatorRef != null) {
        +"commutator = " + name(operatorName(element.commuteOperator, element.commuteOperatorRef))
      }

      if (element.negateOperatorRef != null) {
        +"negator = " + name(operatorName(element.negateOperator, element.negateOperatorRef))
      }

      if (element.joinRoutineRef != null) {
        +"join = " + name(routineName(element.joinRoutine, element.joinRoutineRef))
      }

      if (element.restrictRoutineRef != null) {
        +"restrict = " + name(routineName(element.restrictRoutine, element.restrictRoutineRef))
      }

      // hashes and merges are bare keywords with no value.
      if (element.isHashes) +"hashes"
      if (element.isMerges) +"merges"
    }
    -")"
  }

  override fun produceComment(exists: Boolean, comment: String?) {
    commentOperatorStatement(element, comment)
  }
}
