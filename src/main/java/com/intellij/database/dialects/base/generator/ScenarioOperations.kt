package com.intellij.database.dialects.base.generator

import com.intellij.database.model.basic.BasicElement
import com.intellij.database.util.ObjectPath
import com.intellij.database.util.ObjectPaths

/** Declaring what operations provide and require. */
object ScenarioOperations {
  fun element(op: Operation): BasicElement? = op.element()

  /** A null requirement (of an element that isn't there) is skipped. */
  fun Operation.requires(vararg effects: RequiredEffect?): Operation = apply { effects.filterNotNullTo(requires) }

  fun Operation.provides(vararg effects: Effect): Operation = apply { this.effects.addAll(effects) }

  /** The effect of [type] on every object below [element]; null for no element. */
  fun children(type: EffectType, element: BasicElement?): RequiredEffect? =
    element?.let { RequiredEffect(type, ObjectPaths.of(it), RequiredEffect.EffectMatch.CHILDREN) }

  fun matches(type: EffectType, element: BasicElement): RequiredEffect = matches(type, ObjectPaths.of(element))

  fun matches(type: EffectType, target: ObjectPath): RequiredEffect = RequiredEffect(type, target, RequiredEffect.EffectMatch.EXACT)

  /**
   * The path of [element] under another name: [name] where given, else the name of [to], else its
   * own, e.g. the old name a rename frees or the new name it takes.
   */
  fun renamed(element: BasicElement, to: BasicElement?, name: String?): ObjectPath {
    val own = ObjectPaths.of(element)
    // An explicit name wins over the name of `to`; when both are null, the element's own path is
    // returned unchanged.
    val newName = name ?: to?.name ?: return own
    // Only the last name changes; the parent and kind stay. Table t in schema s, renamed to "u",
    // gives the table path s.u. A path with no parent becomes a one-level path.
    return own.parent?.append(newName, own.kind) ?: ObjectPath.create(newName, own.kind)
  }
}

/**
 * The `with` block brings the member extensions of ScenarioOperations into scope for callers
 * outside it.
 */
fun requires(op: Operation, vararg effects: RequiredEffect?): Operation = with(ScenarioOperations) { op.requires(*effects) }
fun provides(op: Operation, vararg effects: Effect): Operation = with(ScenarioOperations) { op.provides(*effects) }
/**
 * Without this name, the extension would compile to the same JVM signature as provides(op,
 * effects) in the same file.
 */
@JvmName("providesOn")
fun Operation.provides(vararg effects: Effect): Operation = provides(this, *effects)
fun children(type: EffectType, element: BasicElement?): RequiredEffect? = ScenarioOperations.children(type, element)
fun matches(type: EffectType, element: BasicElement): RequiredEffect = ScenarioOperations.matches(type, element)
fun matches(type: EffectType, target: ObjectPath): RequiredEffect = ScenarioOperations.matches(type, target)
fun renamed(element: BasicElement, to: BasicElement?, name: String?): ObjectPath = ScenarioOperations.renamed(element, to, name)

/** Operations by their producers' preliminary order; equal keys keep their order. */
fun Iterable<Operation>.sortedO(): List<Operation> = sortedBy { it.producer.preliminaryOrder }

/** Requirements by type, match and target name. */
fun Iterable<RequiredEffect>.sortedRE(): List<RequiredEffect> =
  sortedWith(compareBy<RequiredEffect>({ it.type }, { it.match }, { it.target.displayName }))
/**
 * Without this name, the extension would compile to the same JVM signature as requires(op,
 * effects) in the same file.
 */
@JvmName("requiresOn")
fun Operation.requires(vararg effects: RequiredEffect?): Operation = requires(this, *effects)
