package com.intellij.database.dialects.base.generator

import com.intellij.database.model.basic.BasicElement
import com.intellij.database.util.ObjectPath
import com.intellij.database.util.ObjectPaths

/** What an operation does to an object: makes it exist or not, modifies it, renames it, enables or disables it. */
enum class EffectType { Existent, Unexistent, Modified, ModifiedFrom, RenamedFrom, RenamedTo, Enabled, Disabled }

/** An operation's effect of [type] on the object at [target]. */
data class Effect(val target: ObjectPath, val type: EffectType)

/**
 * An effect that must have happened before an operation runs: of [type] on the object at [target]
 * ([EffectMatch.EXACT]) or on every object below it that some operation has an effect on
 * ([EffectMatch.CHILDREN]).
 */
data class RequiredEffect(val type: EffectType, val target: ObjectPath, val match: EffectMatch) {
  /**
   * EXACT stands for its own target only; CHILDREN stands for the targets added to the trie
   * strictly below it, never for the target itself.
   */
  enum class EffectMatch { EXACT, CHILDREN }

  /** The targets this requirement stands for among the targets of the [trie]. */
  fun expand(trie: ObjectPathTrie): Collection<ObjectPath> = when (match) {
    EffectMatch.EXACT -> listOf(target)
    // This is empty when no operation has an effect below the target, and then the requirement
    // links to nothing.
    EffectMatch.CHILDREN -> trie.below(target)
  }
}

/**
 * This lets an effect be built as a call on its type: `Existent(path)` is `Effect(path,
 * Existent)`.
 */
operator fun EffectType.invoke(target: ObjectPath): Effect = Effect(target, this)
operator fun EffectType.invoke(element: BasicElement): Effect = Effect(ObjectPaths.of(element), this)
