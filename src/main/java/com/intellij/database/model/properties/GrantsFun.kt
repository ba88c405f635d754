package com.intellij.database.model.properties

import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicGrantee
import com.intellij.database.model.basic.BasicGrantsHolder
import com.intellij.util.containers.JBIterable

/** The grants by grantee: keyed by the grant with only its grantee; any grant finds the list of its grantee. */
fun <G : Grants.Grant, U : BasicGrantee> Iterable<G>.groupByGrantee(ctl: Grants.Controller<G, U>): Map<G, List<G>> =
  groupByTo(GroupedBy(ctl::granteeKey)) { ctl.granteeKey(it) }

/** The grants by target: keyed by the grant with only its target; any grant finds the list of its target. */
fun <G : Grants.Grant, U : BasicGrantee> Iterable<G>.groupByTarget(ctl: Grants.Controller<G, U>): Map<G, List<G>> =
  groupByTo(GroupedBy(ctl::targetKey)) { ctl.targetKey(it) }

/** Lists of grants by a key grant, looked up by any grant through its key. */
private class GroupedBy<G : Grants.Grant>(private val keyOf: (G) -> G) : LinkedHashMap<G, MutableList<G>>() {
  /**
   * A grant is reduced to its key before lookup, so any grant finds its group. Only get does this;
   * containsKey and getOrDefault still need the key grant itself.
   */
  override fun get(key: G): MutableList<G>? = super.get(keyOf(key))
}

/** The grants holders of the grantee's model, where grants given to it may be kept. */
@Suppress("UNCHECKED_CAST")
fun <H : BasicGrantsHolder<*>> BasicGrantee.reachable(): JBIterable<H> {
  // A grantee outside any model reaches no holders.
  val root = model?.root ?: return JBIterable.empty()
  val res = ArrayList<H>()
  // The walk is breadth-first from the root, so holders come level by level with the root first.
  val queue = ArrayDeque<BasicElement>(listOf(root))
  while (queue.isNotEmpty()) {
    val e = queue.removeFirst()
    // This cast is unchecked: every holder is taken as H, so H must be a type that all the model's
    // holders share.
    if (e is BasicGrantsHolder<*>) res.add(e as H)
    queue.addAll(e.children)
  }
  return JBIterable.from(res)
}
