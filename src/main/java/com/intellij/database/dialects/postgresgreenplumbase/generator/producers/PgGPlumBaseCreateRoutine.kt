/*
 * Builds routine script parts for the Postgres/Greenplum family on top of the base Postgres
 * routine producer. It adds leakproof, strict and cost attribute producers to the inherited list
 * and sorts them all together. It also renders volatility, leaving out the volatile kind, and
 * builds a signature from the scope name and argument definitions.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.postgresbase.generator.producers.AttrProducer
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseCreateRoutine
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer
import com.intellij.database.dialects.postgresbase.generator.producers.mapToDefinitions
import com.intellij.database.dialects.postgresbase.generator.producers.routineKindWord
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseUtil
import com.intellij.openapi.util.text.StringUtil

internal open class PgGPlumBaseCreateRoutine<T : PgGPlumBaseRoutine>(context: ScriptingContext, element: T) : PgBaseCreateRoutine<T>(context, element), PgBaseOwnerAwareProducer {

  /**
   * Inherited and added producers are merged and then sorted, so their order in this literal does
   * not decide output order. Cost is written only when defined. An infinite cost gets the "--"
   * prefix, so "cost" plus the value text ends up commented out.
   */
  override val routineAttributes = (super.routineAttributes + arrayOf(
    AttrProducer<T>(RoutineAttrOrder.LEAKPROOF.ordinal, { r ->
      if (r.isLeakproof) +"leakproof"
    }),

    AttrProducer<T>(RoutineAttrOrder.STRICT.ordinal, { r ->
      if (r.isStrict) +"strict"
    }),

    AttrProducer<T>(RoutineAttrOrder.COST.ordinal, { r ->
      if (PgGPlumBaseUtil.isCostDefined(r)) +floatAttributeName(r.cost, "cost") + PgGPlumBaseUtil.costAsString(r)
    }),
  )).sortedArray()

  override val objectType get() = routineKindWord(element)

  override fun getVolatilityKind(routine: PgBaseRoutine): String? {
    // Volatile yields null, so no keyword is written. Other kinds become the lowercased enum name,
    // for example STABLE becomes "stable". A null kind also yields null.
    return if(routine.volatilityKind == PgVolatilityKind.VOLATILE) null else routine.volatilityKind?.name?.let { StringUtil.toLowerCase(it) }
  }

  /**
   * For a routine f with arguments rendered as "a int4" and "b text", joinToString uses ", ",
   * giving "f(a int4, b text)". The element!! call throws if the producer has no element.
   */
  override fun ElementProducer<*>.definition(): String = with(this as BaseProducer) { element!!.currentScopeName() } + "(${mapToDefinitions((element as PgGPlumBaseRoutine).arguments, false, false).joinToString()})"

  // An infinite value is emitted with a leading "--" so the attribute is commented out
  fun floatAttributeName(value: Float, name: String): String = (if (value.isInfinite()) "--" else "") + name
}
