package com.intellij.database.dialects.base.generator

/**
 * The operation graph of a script below its [root]. [resolve] links each operation to the
 * operations that provide the effects it requires; [transform] lifts these links to the
 * operations' siblings and orders every operation's nested operations by them.
 */
class Scenario(val root: Operation) {

  /** The root and every operation nested in it, parents before their nested operations. */
  fun traverse(): List<Operation> {
    val res = ArrayList<Operation>()
    val stack = ArrayDeque<Operation>()
    stack.add(root)
    while (stack.isNotEmpty()) {
      // This list is used as a stack. Nested operations are pushed in reverse, so the first one is
      // popped first and the result is a pre-order walk in nested order.
      val op = stack.removeLast()
      res.add(op)
      op.nestedOperations.asReversed().forEach { stack.add(it) }
    }
    return res
  }

  fun resolve() {
    val ops = traverse()
    val providers = HashMap<Effect, MutableList<Operation>>()
    val trie = ObjectPathTrie()
    for (op in ops) {
      for (e in op.effects) {
        // Several operations may provide the same effect, and every one of them becomes a
        // preceder.
        providers.getOrPut(e) { ArrayList() }.add(op)
        // The trie holds only targets that some operation affects, so CHILDREN requirements match
        // only those targets.
        trie.add(e.target)
      }
    }
    for (op in ops) {
      for (req in op.requires) {
        for (target in req.expand(trie)) {
          // An operation that provides what it also requires does not become its own preceder.
          providers[Effect(target, req.type)]?.forEach { if (it !== op) op.preceders.add(it) }
        }
      }
    }
  }

  fun transform() {
    val ops = traverse()
    for (op in ops) {
      for (p in op.preceders) {
        // A pair that has no common parent, or where one operation contains the other, adds no
        // ordering.
        val (a, b) = siblingsBelowCommonParent(op, p) ?: continue
        if (a !== b) a.flatPreceders.add(b)
      }
    }
    // Ordering starts only after every flat preceder has been collected.
    for (op in ops) order(op)
  }

  /**
   * The ancestors (or selves) of [op] and [p] that are nested in one operation; null when one of
   * them contains the other, as a nested operation runs within its parent's.
   */
  private fun siblingsBelowCommonParent(op: Operation, p: Operation): Pair<Operation, Operation>? {
    val opChain = chain(op)
    val pChain = chain(p)
    var i = 0
    // For op chain [root, T, C] and preceder chain [root, U], i stops at 1, and the result is that
    // T must follow U. When i is 0 the roots differ; when i reaches a chain's end, one operation
    // is an ancestor of the other.
    while (i < opChain.size && i < pChain.size && opChain[i] === pChain[i]) i++
    if (i == 0 || i == opChain.size || i == pChain.size) return null
    return opChain[i] to pChain[i]
  }

  /** The operations from the top down to [op]. */
  private fun chain(op: Operation): List<Operation> {
    val res = ArrayList<Operation>()
    var o: Operation? = op
    while (o != null) {
      res.add(o)
      o = o.parent
    }
    res.reverse()
    return res
  }

  /**
   * Orders [op]'s nested operations so that each runs after its flat preceders; among the
   * operations free to run, the first by preliminary order goes first. Where preceders form a
   * cycle, the first remaining operation by preliminary order breaks it.
   */
  private fun order(op: Operation) {
    val nested = op.nestedOperations
    // With fewer than two nested operations there is nothing to order.
    if (nested.size < 2) return
    // Preliminary orders compare as strings, character by character, so "2b" sorts after "10a".
    val pending = nested.sortedO().toMutableList()
    val done = HashSet<Operation>()
    val res = ArrayList<Operation>(nested.size)
    while (pending.isNotEmpty()) {
      // Preceders outside this list are ignored. When every pending operation waits on another,
      // the first pending one goes first, which breaks a cycle.
      val next = pending.firstOrNull { o -> o.flatPreceders.all { it in done || it !in nested } } ?: pending.first()
      pending.remove(next)
      done.add(next)
      res.add(next)
    }
    // The live nested list is refilled, because the producers read their order from it.
    nested.clear()
    nested.addAll(res)
  }
}
