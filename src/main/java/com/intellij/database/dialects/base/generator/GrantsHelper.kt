/*
 * Builds GrantsProducer objects that script permission grants for a database element. It works
 * either from the element's current grants or from the difference between the source and target
 * sides of an ElementAlteration. Each public entry point checks the USER_GRANTS option. When it is
 * set, the element is first handled as a grantee, collecting grants over the grants holders
 * reachable from it. If that yields null, the element is handled as an object that holds grants.
 * Source and target grant lists are paired, diffed per permission name and passed to the
 * subclass's createProducer. The caller's granted set is shared and written to along the way.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.producers.GrantsProducer
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicGrantee
import com.intellij.database.model.basic.BasicGrantsHolder
import com.intellij.database.model.properties.Grants
import com.intellij.database.model.properties.Grants.State.GRANT
import com.intellij.database.model.properties.Grants.State.GRANT_WITH_GRANT_OPTION
import com.intellij.database.model.properties.groupByGrantee
import com.intellij.database.model.properties.groupByTarget
import com.intellij.database.model.properties.reachable
import com.intellij.database.script.generator.ScriptingOptionStatic.USER_GRANTS
import com.intellij.openapi.util.Couple
import com.intellij.util.containers.CollectionFactory.createCaseInsensitiveStringMap
import com.intellij.util.containers.JBIterable
import java.util.Collections

/**
 * G is the grant type and U the grantee type; ctl performs every grant lookup and copy used here:
 * holders, grantees, targets, new instances, and copies with a different grantee, target or
 * anti-state.
 */
abstract class GrantsHelper<G : Grants.Grant, U : BasicGrantee>(val ctl: Grants.Controller<G, U>) {

  /**
   * Subclass hook that turns one group of grants into a producer; element and grantee may each be
   * null.
   */
  abstract fun createProducer(context: ScriptingContext, element: BasicElement?, grantee: U?, grants: Collection<G>): GrantsProducer<G, U>

  /**
   * The set is cast to MutableSet and grants are added to it further down, so callers must pass a
   * set that can actually be modified.
   */
  fun createGrantsProducers(context: ScriptingContext, element: BasicElement, @Suppress("UNCHECKED_CAST") granted: Set<Grants.Grant>): Iterable<GrantsProducer<G, U>>? {
    return createGrantsProducersImpl(context, element, granted as MutableSet<G>)
  }

  private fun createGrantsProducersImpl(context: ScriptingContext, element: BasicElement, granted: MutableSet<G>): Iterable<GrantsProducer<G, U>>? {
    return when {
      // Comparing with true treats an absent option as false; the grantee route returns null for
      // non-grantees, so the elvis falls back to object grants.
      context.options[USER_GRANTS] == true ->
        createGranteeGrantsProducers(context, element, granted)
        ?: createObjectGrantsProducers(context, element, granted)
      else -> createObjectGrantsProducers(context, element, granted)
    }
  }

  fun createGrantsProducers(context: ScriptingContext, delta: ElementAlteration<*>, @Suppress("UNCHECKED_CAST") granted: Set<Grants.Grant>): Iterable<GrantsProducer<G, U>>? {
    return createGrantsProducersImpl(context, delta, granted as MutableSet<G>)
  }

  private fun createGrantsProducersImpl(context: ScriptingContext, delta: ElementAlteration<*>, granted: MutableSet<G>): Iterable<GrantsProducer<G, U>>? {
    return when {
      context.options[USER_GRANTS] == true ->
        createGranteeGrantsProducers(context, delta, granted)
        ?: createObjectGrantsProducers(context, delta, granted)
      else -> createObjectGrantsProducers(context, delta, granted)
    }
  }

  private fun createObjectGrantsProducers(context: ScriptingContext, delta: ElementAlteration<*>, granted: MutableSet<G>): Iterable<GrantsProducer<G, U>>? {
    // A missing holder on either side yields null (no producers), not an empty iterable.
    val sourceHolder = ctl.grantsHolder(delta.sourceElement) ?: return null
    val targetHolder = ctl.grantsHolder(delta.targetElement) ?: return null

    // Each pair holds one grantee's grants on the source and target element; a null side counts as
    // an empty list and an empty diff drops the pair.
    return matchObjectGrants(context, sourceHolder, targetHolder, delta)
      .filterMap { (srcGrants, tgtGrants) ->
        val diff = diffPermissions(srcGrants ?: listOf(), tgtGrants ?: listOf(), null, delta.targetElement)
          .let { if (it.isEmpty()) null else it }
          ?: return@filterMap null

        // The first target grant is preferred as the representative; a pair with both sides null
        // is dropped.
        val anyGrant = (tgtGrants?.firstOrNull() ?: srcGrants?.firstOrNull()) ?: return@filterMap null
        // add returns false if an equal grant is already in the set, so a group already recorded
        // by an earlier call sharing the set produces nothing.
        granted.add(anyGrant) || return@filterMap null

        // The grantee is resolved in the target holder first and in the source holder only when
        // that fails; it may still be null.
        val targetGrantee =
          ctl.findGrantee(tgtGrants?.firstOrNull(), targetHolder)
          ?: ctl.findGrantee(srcGrants?.firstOrNull(), sourceHolder)

        createProducer(context, delta.targetElement, targetGrantee, diff)
      }
  }

  // Source-only grants are turned into their anti-state, grants left over in the target are kept as they are
  internal fun diffPermissions(sourceGrants: List<G>, targetGrants: List<G>, targetGrantee: U?, targetObject: BasicElement?): List<G> {
    val res = ArrayList<G>()
    // Keys are case-insensitive, so "select" and "SELECT" fall into one group; groupByTo builds
    // mutable lists, which removeIf below relies on.
    val tgtByPerm = targetGrants.groupByTo(createCaseInsensitiveStringMap()) { it.permissionName }
    val srcByPerm = sourceGrants.groupByTo(createCaseInsensitiveStringMap()) { it.permissionName }
    for ((perm, srcPerms) in srcByPerm) {
      // Removing the entry marks the permission as handled, so after this loop tgtByPerm holds
      // only permissions the source never had.
      val tgtPerms = tgtByPerm.remove(perm) ?: Collections.emptyList()
      for (srcGrant in srcPerms) {
        // When the closure removes at least one target grant for this source grant, nothing is
        // emitted for it.
        if (tgtPerms.removeIf(GrantsHelperDiffPermissionsClosure2(srcGrant))) continue
        val otherSubs = tgtPerms.find { it.subs == srcGrant.subs }
        // A target grant with equal subs suppresses the anti-state, except when the source has
        // GRANT_WITH_GRANT_OPTION and the target plain GRANT; e.g. source SELECT WITH GRANT OPTION
        // vs target SELECT GRANT emits the anti-state, and the target grant is also kept below.
        if (otherSubs != null && (srcGrant.state != GRANT_WITH_GRANT_OPTION || otherSubs.state != GRANT)) continue
        // The source grant is moved onto the target object and grantee when these are given, and
        // only then turned into its anti-state.
        res.add(ctl.withAntiState(srcGrant.let {
          if (targetObject != null) ctl.withTarget(it, targetObject)
          else it
        }.let {
          if (targetGrantee != null) ctl.withGrantee(it, targetGrantee)
          else it
        }))
      }
      // Target grants of this permission that no source grant removed are emitted unchanged.
      res.addAll(tgtPerms)
    }
    // Permissions found only in the target are emitted as they are.
    for ((_, perms) in tgtByPerm) {
      res.addAll(perms)
    }
    return res
  }

  private fun matchObjectGrants(
    context: ScriptingContext,
    sourceHolder: BasicGrantsHolder<G>,
    targetHolder: BasicGrantsHolder<G>,
    delta: ElementAlteration<*>
  ): JBIterable<Couple<List<G>>> {
    // Only grants whose target is the element itself are read; a null result becomes an empty
    // collection.
    val sourceGrants = sourceHolder.grants.grantsFor(delta.sourceElement).orEmpty()
    val targetGrants = targetHolder.grants.grantsFor(delta.targetElement).orEmpty()
    val targetGrantsByGrantee = targetGrants.groupByGrantee(ctl)
    return JBIterable.from(sourceGrants.groupByGrantee(ctl).values)
      .map { srcGrants ->
        val key = srcGrants.first()
        val sourceGrantee = ctl.findGrantee(key, sourceHolder)
        // The source grantee is mapped through context.bySource to its target counterpart, and a
        // blank grant carrying only that grantee is used as the lookup key; without a mapping the
        // source's first grant is the key.
        val tgtKey = sourceGrantee?.let { context.bySource[sourceGrantee]?.targetElement }
          ?.let { ctl.asGrantee(it) }
          ?.let { ctl.withGrantee(ctl.create(), it) }
          ?: key
        val tgtGrants = targetGrantsByGrantee[tgtKey]
        Couple.of(srcGrants, tgtGrants)
      }
      .append(JBIterable.from(targetGrantsByGrantee.values)
                .map(GrantsHelperMatchObjectGrantsClosure2()))
      .filter(deduplicateSecond())
  }

  /**
   * Same pairing as matchObjectGrants but keyed by grant target, for the grants a grantee holds; a
   * null holder contributes no grants.
   */
  internal fun matchGranteeGrants(context: ScriptingContext,
                                  sourceHolder: BasicGrantsHolder<G>?,
                                  targetHolder: BasicGrantsHolder<G>?,
                                  delta: ElementAlteration<*>): JBIterable<Couple<List<G>>> {
    val sourceGrants = sourceHolder?.grants?.grantsForGrantee(delta.sourceElement) ?: emptySet()
    val targetGrants = targetHolder?.grants?.grantsForGrantee(delta.targetElement) ?: emptySet()
    val targetGrantsByTarget = targetGrants.groupByTarget(ctl)
    return JBIterable.from(sourceGrants.groupByTarget(ctl).values)
      .map { srcGrants ->
        val key = srcGrants.first()
        // The target object is resolved in the source holder and then mapped via bySource, and a
        // blank grant carrying only that target becomes the lookup key.
        val sourceTarget = sourceHolder?.let { ctl.findTarget(key, it)}
        val tgtKey = sourceTarget?.let { context.bySource[sourceTarget]?.targetElement }
          ?.let { ctl.withTarget(ctl.create(), it) } ?: key
        val tgtGrants = targetGrantsByTarget[tgtKey]
        Couple.of(srcGrants, tgtGrants)
      }
      .append(JBIterable.from(targetGrantsByTarget.values)
                .map(GrantsHelperMatchGranteeGrantsClosure2()))
      .filter(deduplicateSecond())
  }

  /**
   * A new filter instance is made on each call.
   */
  private fun <X> deduplicateSecond() = GrantsHelperDeduplicateSecondClosure<X>()

  private fun createObjectGrantsProducers(context: ScriptingContext, element: BasicElement, granted: MutableSet<G>): Iterable<GrantsProducer<G, U>>? {
    val holder = ctl.grantsHolder(element) ?: return null

    // Yields null when the holder has no grants grouped by grantee for the element.
    val grants = holder.grants.grantsForByGrantee(element) ?: return null

    return JBIterable.from(grants).filterMap(GrantsHelperCreateObjectGrantsProducersInlinedLetLambda1(holder, this, element, granted, context))
  }

  private fun createGranteeGrantsProducers(context: ScriptingContext, delta: ElementAlteration<*>, granted: MutableSet<G>): Iterable<GrantsProducer<G, U>>? {
    // A target that is not a grantee gives null, which makes the caller fall back to object
    // grants.
    val targetGrantee = ctl.asGrantee(delta.targetElement) ?: return null
    return matchHolders(context, delta)?.flatten(GrantsHelperCreateGranteeGrantsProducersClosure(this, context, delta, targetGrantee, granted))
  }

  /**
   * Pairs the grants holders reachable from the source grantee with those reachable from the
   * target grantee; null when either side is not a grantee.
   */
  private fun matchHolders(context: ScriptingContext, delta: ElementAlteration<*>): JBIterable<Couple<BasicGrantsHolder<G>>>? {
    val sourceGrantee = ctl.asGrantee(delta.sourceElement) ?: return null
    val targetGrantee = ctl.asGrantee(delta.targetElement) ?: return null
    // Collected once because the list is both handed to the matching closure and appended to the
    // result.
    val targetHolders = targetGrantee.reachable<BasicGrantsHolder<G>>().collect()
    return sourceGrantee.reachable<BasicGrantsHolder<G>>()
      .filterMap(GrantsHelperMatchHoldersClosure(context, targetHolders))
      .append(targetHolders.map(GrantsHelperMatchHoldersClosure2()))
      .filter(deduplicateSecond())
  }

  private fun createGranteeGrantsProducers(context: ScriptingContext, element: BasicElement, granted: MutableSet<G>): Iterable<GrantsProducer<G, U>>? {
    // Each holder reachable from the grantee is flattened into its producers.
    val grantee = ctl.asGrantee(element) ?: return null
    return grantee.reachable<BasicGrantsHolder<G>>()
      .flatten(GrantsHelperCreateGranteeGrantsProducersInlinedLetLambda1(grantee, this, element, granted, context))
  }

  /**
   * Lets a Couple be destructured as (first, second), as the filterMap lambda in
   * createObjectGrantsProducers does.
   */
  internal operator fun <T> Couple<T>.component1(): T = first

  internal operator fun <T> Couple<T>.component2(): T = second
}
