/*
 * Generates the CREATE AGGREGATE script for a PostgreSQL/Greenplum aggregate model element.
 * produceCreate writes the header with the argument list and the sfunc line. It then hands the
 * same coding scope to each producer in aggregateAttributes, in the order set by the
 * AggregateAttrOrder ordinals. Optional clauses such as finalfunc, initcond, sortop and
 * hypothetical appear only when the element holds the matching reference, value or kind. register
 * puts the aggregate's arguments into the same operation, and definition and produceComment supply
 * the signature text and the comment statement.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.createOrReplace
import com.intellij.database.dialects.postgresbase.generator.producers.AttrProducer
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind
import com.intellij.database.model.DataType
import com.intellij.database.model.basic.BasicIdentifiedElement
import com.intellij.util.containers.JBIterable

open class PgGPlumBaseCreateAggregate<T : PgGPlumBaseAggregate>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element), PgBaseOwnerAwareProducer {

  // attribute producers, sorted by their position in the CREATE AGGREGATE clause
  val aggregateAttributes = arrayOf(
    AttrProducer<T>(AggregateAttrOrder.STYPE.ordinal,
                    { a -> +"stype =" + orError(scriptN(a.transitionDataType.takeIf { it != DataType.UNKNOWN }), "no type") }),
    AttrProducer<T>(AggregateAttrOrder.FINALFUNC.ordinal,
                    { a -> if( a.finalRef != null ) +"finalfunc =" + name(a, PgGPlumBaseAggregate.FINAL_REF) }),
    AttrProducer<T>(AggregateAttrOrder.INITCOND.ordinal,
                    { a -> if( a.initialValue != null ) +"initcond = '${a.initialValue}'" }),
    AttrProducer<T>(AggregateAttrOrder.SORTOP.ordinal,
                    { a -> if( a.isNormal() && a.sortOperatorRef != null ) +"sortop = operator(" - name(a, PgGPlumBaseAggregate.SORT_OPERATOR_REF) - ")" } ),
    AttrProducer<T>(AggregateAttrOrder.HYPOTHETICAL.ordinal,
                    { a -> if( a.aggregateKind == PgAggregateKind.HYPO_SET ) +"hypothetical" }),
  )
    .sortedArray()

  /**
   * Looks up the element with this id in the database, keeping only elements in the aggregate's
   * own schema. It returns that element's name in the current scope. It falls back to text when
   * there is no schema, no database, no match in the schema, or no scope name.
   */
  protected fun getName(id: Long, text: String?) : String? {
    val schema = element.schema ?: return text
    val refElement = schema.database
      ?.let { JBIterable.from(it.findIdentifiedElements(id)).filter(BasicIdentifiedElement::class.java) }
      ?.filter { it.schema == schema }
      ?.first() ?: return text
    return currentScopeName(refElement) ?: text
  }

  /**
   * Used by the sortop producer, so a sort operator is written only for NORMAL aggregates and is
   * skipped for other kinds.
   */
  protected fun PgGPlumBaseAggregate.isNormal(): Boolean {
    return aggregateKind == PgAggregateKind.NORMAL
  }

  override val objectType: String get() = "aggregate"

  override fun produceCreate() {
    val name = currentScopeName(element)
    val definition = aggregateArgumentsDefinition(element)
    newCoding {
      withNewLines(true) {
        +createOrReplace(element.kind) + "aggregate" + name - "(" - definition - ") ("
        +"sfunc =" + name(element, PgGPlumBaseAggregate.TRANSITION_REF)

        // Each attribute producer writes into this comma-separated block in the array's sorted
        // order. The stype clause always emits something, using the "no type" error when the
        // transition type is UNKNOWN.
        separated(",") {
          aggregateAttributes.forEach {
            it.produce(this, element)
          }
        }
        +")"
      }
    }
  }

  /**
   * Gives the signature as the scoped name followed by the argument list in parentheses. The cast
   * requires the receiver's element to be a PgGPlumBaseAggregate.
   */
  override fun ElementProducer<*>.definition(): String {
    return """${currentScopeName(element!!)}(${aggregateArgumentsDefinition(element as PgGPlumBaseAggregate)})"""
  }

  /**
   * The exists flag is not used, so the same aggregate comment statement is produced either way.
   */
  override fun produceComment(exists: Boolean, comment: String?) {
    commentAggregateStatement(comment)
  }

  /**
   * Preparing each argument under the returned operation lets the arguments be handled together
   * with this create.
   */
  override fun register(generator: BaseCreateGenerator, root: Operation): Operation {
    val operation = super.register(generator, root)
    element.arguments.forEach { generator.prepareElement(it, operation) }
    return operation
  }

  /**
   * Only the ordinal of each entry is used, as the sort key for the attribute producers. So STYPE
   * sorts first and HYPOTHETICAL last, and entries without a producer here just reserve positions.
   */
  enum class AggregateAttrOrder { STYPE, SSPACE, FINALFUNC, FINALFUNC_EXTRA, COMBINEFUNC, SERIALFUNC, DESERIALFUNC, INITCOND, PARALLEL, MSFUNC, MINVFUNC, MSTYPE, MSSPACE, MFINALFUNC, MFINALFUNC_EXTRA, MINITCOND, SORTOP, HYPOTHETICAL }
}
