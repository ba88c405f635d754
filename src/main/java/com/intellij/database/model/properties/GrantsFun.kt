package com.intellij.database.model.properties

import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicGrantee
import com.intellij.database.model.basic.BasicGrantsHolder
import com.intellij.util.containers.JBIterable

/** The grants by grantee: keyed by the grant with only its grantee. */
fun <G : Grants.Grant, U : BasicGrantee> Iterable<G>.groupByGrantee(ctl: Grants.Controller<G, U>): Map<G, List<G>> =
  groupBy { ctl.granteeKey(it) }

/** The grants by target: keyed by the grant with only its target. */
fun <G : Grants.Grant, U : BasicGrantee> Iterable<G>.groupByTarget(ctl: Grants.Controller<G, U>): Map<G, List<G>> =
  groupBy { ctl.targetKey(it) }

/** The grants holders of the grantee's model, where grants given to it may be kept. */
@Suppress("UNCHECKED_CAST")
fun <H : BasicGrantsHolder<*>> BasicGrantee.reachable(): JBIterable<H> {
  val root = model?.root ?: return JBIterable.empty()
  val res = ArrayList<H>()
  val queue = ArrayDeque<BasicElement>(listOf(root))
  while (queue.isNotEmpty()) {
    val e = queue.removeFirst()
    if (e is BasicGrantsHolder<*>) res.add(e as H)
    queue.addAll(e.children)
  }
  return JBIterable.from(res)
}
