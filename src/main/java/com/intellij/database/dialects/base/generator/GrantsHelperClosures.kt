/*
 * Functions handed to grant matching and producer building. Pairing functions put a list or holder
 * that has no source counterpart second in a pair with a null first part. Producer closures share
 * a granted set with their caller: each group's first grant is added to it, and a group whose
 * first grant is already there yields no producer, so that group is scripted only once.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.producers.GrantsProducer
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicGrantee
import com.intellij.database.model.basic.BasicGrantsHolder
import com.intellij.database.model.properties.Grants
import com.intellij.openapi.util.Couple
import com.intellij.util.containers.JBIterable
import java.util.Collections
import java.util.IdentityHashMap
import java.util.function.Function
import java.util.function.Predicate

/** The grant equal to [srcGrant]. */
class GrantsHelperDiffPermissionsClosure2<G : Grants.Grant>(private val srcGrant: G) : Predicate<G> {
  override fun test(g: G) = g == srcGrant
}

/** Target grants with no source grants to match. */
class GrantsHelperMatchObjectGrantsClosure2<G : Grants.Grant> : Function<List<G>, Couple<List<G>>> {
  override fun apply(t: List<G>): Couple<List<G>> = Couple.of(null, t)
}

/**
 * A target grant list with no source list, paired after null.
 */
class GrantsHelperMatchGranteeGrantsClosure2<G : Grants.Grant> : Function<List<G>, Couple<List<G>>> {
  override fun apply(t: List<G>): Couple<List<G>> = Couple.of(null, t)
}

/** Keeps a pair unless its second part came with a pair before. */
class GrantsHelperDeduplicateSecondClosure<X> : Predicate<Couple<X>> {
  /**
   * Compared by identity over the instance's life; a pair with a null second always passes and
   * records nothing.
   */
  private val seen = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
  override fun test(c: Couple<X>): Boolean = c.second == null || seen.add(c.second)
}

/**
 * A target holder with no source holder, paired after null.
 */
class GrantsHelperMatchHoldersClosure2<G : Grants.Grant> : Function<BasicGrantsHolder<G>, Couple<BasicGrantsHolder<G>>> {
  override fun apply(h: BasicGrantsHolder<G>): Couple<BasicGrantsHolder<G>> = Couple.of(null, h)
}

/** The producers of the changes of the grantee's grants kept by a pair of holders, one per target. */
class GrantsHelperCreateGranteeGrantsProducersClosure<G : Grants.Grant, U : BasicGrantee>(
  private val helper: GrantsHelper<G, U>, private val context: ScriptingContext, private val delta: ElementAlteration<*>,
  private val targetGrantee: U, private val granted: MutableSet<G>,
) : Function<Couple<BasicGrantsHolder<G>>, Iterable<GrantsProducer<G, U>>> {
  override fun apply(holders: Couple<BasicGrantsHolder<G>>): Iterable<GrantsProducer<G, U>> =
    helper.matchGranteeGrants(context, holders.first, holders.second, delta).filterMap { pair ->
      val src = pair.first.orEmpty()
      val tgt = pair.second.orEmpty()
      // A pair with both sides empty yields nothing; otherwise one grant stands for the whole
      // group.
      val anyGrant = tgt.firstOrNull() ?: src.firstOrNull() ?: return@filterMap null
      // The target holder when the target side has grants, else the source holder.
      val holder = (if (tgt.isNotEmpty()) holders.second else holders.first) ?: return@filterMap null
      // A source-model object is replaced by its target-model counterpart where the context maps
      // one.
      val targetObject = helper.ctl.findTarget(anyGrant, holder)?.let { context.bySource[it]?.targetElement ?: it }
      val diff = helper.diffPermissions(src, tgt, targetGrantee, targetObject)
      // The empty diff is checked first, so a group with nothing to change stays out of the
      // granted set.
      if (diff.isEmpty() || !granted.add(anyGrant)) return@filterMap null
      helper.createProducer(context, targetObject, targetGrantee, diff)
    }
}

/** The producers of the grantee's grants kept by a holder, one per target. */
class GrantsHelperCreateGranteeGrantsProducersInlinedLetLambda1<G : Grants.Grant, U : BasicGrantee>(
  private val grantee: U, private val helper: GrantsHelper<G, U>, @Suppress("unused") private val element: BasicElement,
  private val granted: MutableSet<G>, private val context: ScriptingContext,
) : Function<BasicGrantsHolder<G>, Iterable<GrantsProducer<G, U>>> {
  override fun apply(holder: BasicGrantsHolder<G>): Iterable<GrantsProducer<G, U>> {
    val grants = holder.grants.grantsForGrantee(grantee) ?: return emptyList()
    // groupBy makes no empty group, so first() below always succeeds.
    return grants.groupBy { helper.ctl.targetKey(it) }.values.mapNotNull { byTarget ->
      val anyGrant = byTarget.first()
      if (!granted.add(anyGrant)) return@mapNotNull null
      helper.createProducer(context, helper.ctl.findTarget(anyGrant, holder), grantee, byTarget)
    }
  }
}
