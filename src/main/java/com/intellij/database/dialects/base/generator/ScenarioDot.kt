/*
 * Renders a Scenario of operations as Graphviz DOT text. Callers set options with the with*
 * methods, then call build. build writes the graph attributes, optional orange nodes for required
 * effects that no operation provides, and the root operation; nested operations are drawn
 * recursively as clusters. It then adds gray dashed edges to each operation's preceders. Node ids
 * are created on demand by id and cached in ids and revIds, and these maps are never cleared.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.Flag
import com.intellij.database.util.BasicPaths
import com.intellij.openapi.util.text.StringUtil

class ScenarioDot(private val scenario: Scenario) {
  private val ids = HashMap<Operation, String>()
  private val revIds = HashMap<String, Operation>()
  /**
   * Filled by unsatisfied before any operation is drawn, because operationDetails looks
   * requirements up here to draw orange edges.
   */
  private val unsatisfiedIds = HashMap<RequiredEffect, String>()

  private var genUnsatisfied = true
  private var genAlteredFlags = false
  private var orders: Map<Operation, List<Operation>>? = null

  /**
   * True once withOrders got a non-null map; the layout then runs left to right instead of bottom
   * to top.
   */
  private val orderMode get() = orders !== null

  private fun <T> ifElse(cond: Boolean, i: T, e: T) = if (cond) i else e

  fun withUnsatisfied(unsatisfied: Boolean) = apply { genUnsatisfied = unsatisfied }
  fun withAlteredFlags(flags: Boolean) = apply { genAlteredFlags = flags }
  fun withOrders(ord: Map<Operation, List<Operation>>?) = apply { orders = ord }

  fun build(res: StringBuilder = StringBuilder()): StringBuilder {
    Dot(res).graph("") {
      graphAttrs("rankdir" to ifElse(orderMode, "LR", "BT"), "style" to "dashed", "compound" to "true")
      nodesAttrs("shape" to "box", "style" to "rounded")

      // This must run before operation(scenario.root), since it fills unsatisfiedIds.
      if (genUnsatisfied) {
        unsatisfied()
      }

      operation(scenario.root)
      scenario.traverse().forEach {
        connect(it)
      }
    }
    return res
  }

  private fun Dot.unsatisfied() {
    val unsatisfied = mutableSetOf<RequiredEffect>()
    val satisfied = mutableSetOf<Effect>()
    val trie = ObjectPathTrie()
    scenario.traverse().forEach {
      satisfied.addAll(it.effects)
      it.effects.forEach { trie.add(it.target) }
      unsatisfied.addAll(it.requires)
    }
    // A requirement counts as satisfied when any expansion of its target against the trie of all
    // effect targets matches an effect of the same type.
    unsatisfied.removeIf {
      val expand = it.expand(trie).filter { e -> satisfied.contains(Effect(e, it.type)) }
      expand.isNotEmpty()
    }
    // Sorting first keeps the e_0, e_1 numbering stable across runs.
    for ((i, req) in unsatisfied.sortedRE().withIndex()) {
      val eid = "e_$i"
      unsatisfiedIds[req] = eid
      node(eid, "label" to label(req), "style" to "dashed", "color" to "orange")
    }
  }

  private fun Dot.connectOrder(order: List<Operation>) {
    // Links each element to the next one, so [a, b, c] gives a→b and b→c; the last element has no
    // successor.
    order.forEachIndexed { i, op ->
      order.getOrNull(i + 1)?.let { op2 ->
        edge(id(op), id(op2), "color" to "red", "arrowhead" to "vee", "weight" to "100")
      }
    }
  }

  private fun Dot.connect(op: Operation) {
    val p = op.preceders.sortedO()
    if (p.isEmpty()) return
    val s = id(op)
    // Weight 1 keeps these edges weaker than the 10, 100 and 200 weighted edges.
    edges(s, p.map { id(it) }, "color" to "gray", "style" to "dashed", "weight" to "1")
  }

  private fun Dot.operations(ops: Iterable<Operation>) {
    ops.sortedO().forEach {
      operation(it)
    }
  }

  /**
   * A parentless operation gets "n". Nested operations get the parent id plus their index in the
   * sorted sibling list, so the second child of the root is "n_1". The whole sibling group is
   * assigned at once to keep indices consistent.
   */
  private fun id(op: Operation): String {
    ids[op]?.let { return it }

    val p = op.parent
    if (p == null) {
      assignId(op, "n")
    }
    else {
      val pid = id(p)
      val nested = p.nestedOperations.sortedO()
      nested.withIndex().forEach { (i, it) ->
        assignId(it, "${pid}_$i")
      }
    }

    return ids[op]!!
  }

  private fun assignId(op: Operation, id: String) {
    var newId = id
    // On a collision, tries suffixes in turn, so a taken "n" becomes "n!1", then "n!2", until one
    // is free.
    if (revIds[id] != null) {
      var cnt = 1
      do {
        newId = "$id!${cnt++}"
      }
      while (revIds[newId] != null)
    }

    ids[op] = newId
    revIds[newId] = op
  }

  private fun label(op: Operation): String {
    // Angle brackets make this a Graphviz HTML-like label, so all text inside is XML-escaped.
    var s = "<<b>${xmlEsc(op.producer.shortText())}</b><br align=\"left\"/>"
    val element = op.element()
    // Uses the element's path name, otherwise the first effect's target name, otherwise nothing.
    s += element?.let {
      xmlEsc(BasicPaths.of(it).displayName)
    } ?: op.effects.firstOrNull()?.let {
      xmlEsc(it.target.displayName)
    } ?: ""
    s += alteredFlags(op)?.joinToString("") { "<br align=\"left\"/>$it" }?.let { "<br align=\"left\"/>altered:$it" } ?: ""
    s += ">"
    return s
  }

  private fun label(requiredEffect: RequiredEffect): String {
    // Any match other than EXACT adds its lowercased name followed by "of".
    val s = "<<b>${requiredEffect.type.name}</b>" +
            (if (requiredEffect.match === RequiredEffect.EffectMatch.EXACT) "" else " ${StringUtil.toLowerCase(requiredEffect.match.name)} of") +
            "<br align=\"left\"/>${xmlEsc(requiredEffect.target.displayName)}>"
    return s
  }

  private fun Dot.operationDetails(op: Operation) {
    val nodeId = id(op)
    node(nodeId, "label" to label(op))
    op.requires.sortedRE().forEach { req ->
      unsatisfiedIds[req]?.let { ue ->
        edge(id(op), ue, "style" to "dashed", "color" to "orange")
      }
    }
  }

  private fun alteredFlags(op: Operation): Sequence<String>? {
    if (!genAlteredFlags) return null
    // Returns null when flags are off or the producer is not an AlterProducer, so label adds
    // nothing.
    val producer = op.producer as? AlterProducer<*> ?: return null
    return producer.flags.all().asSequence().filter(Flag::v).map { it.id.name }
  }

  private fun Dot.operation(op: Operation) {
    operationDetails(op)
    if (op.nestedOperations.isNotEmpty()) {
      // The "cluster_" prefix makes Graphviz draw a box, and ltail clips the edge at that box's
      // border.
      val clusterId = "cluster_${id(op)}"
      graph(clusterId) {
        operations(op.nestedOperations)
      }
      edge(id(op.nestedOperations.first()), id(op), "ltail" to clusterId, "arrowhead" to "diamond", "color" to "gray50", "weight" to "200")
    }

    val p = op.flatPreceders.sortedO()
    if (p.isNotEmpty()) {
      val s = id(op)
      edges(s, p.map { id(it) }, "weight" to "10")
    }

    // Ordered operations outside op's nested list are drawn here, so they are placed beside op.
    orders?.get(op)?.let { order ->
      order.minus(op.nestedOperations).forEach { o ->
        operation(o)
      }
      connectOrder(order)
    }
  }
}
