package com.intellij.database.dialects.base.generator

import com.intellij.database.script.generator.ScriptGenerator
import com.intellij.database.script.generator.ScriptingCapabilities
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.script.generator.ScriptingTask
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project

import org.jetbrains.annotations.TestOnly

/**
 * Reports false for every version, including a null one.
 */
val UNSUPPORTED : VersionedCapability<Boolean> = object: VersionedCapability<Boolean> {
  override fun get(v: Version?) = false
}
/**
 * Reports true for every version, including a null one.
 */
val SUPPORTED : VersionedCapability<Boolean> = object: VersionedCapability<Boolean> {
  override fun get(v: Version?) = true
}
fun supportedSince(since: Version): VersionedCapability<Boolean> = SupportedSinceImpl(since)
fun orSupported(vararg caps : VersionedCapability<Boolean>): VersionedCapability<Boolean> = orSupported(caps.asList())
/**
 * Duplicates collapse through the set, and UNSUPPORTED terms are dropped because they never change
 * an OR. Any SUPPORTED term makes the result SUPPORTED, and an empty or all-UNSUPPORTED input
 * yields UNSUPPORTED.
 */
fun orSupported(caps : Iterable<VersionedCapability<Boolean>>): VersionedCapability<Boolean> {
  val terms = caps.toMutableSet<VersionedCapability<Boolean>>()
  terms.remove(UNSUPPORTED)
  if(SUPPORTED in terms) return SUPPORTED
  return when(terms.size) {
    0 -> UNSUPPORTED
    // A single remaining term is returned unchanged, so no wrapper is allocated.
    1 -> terms.first()
    else -> OrSupportedImpl(terms)
  }

}

/**
 * Throws ClassCastException unless the generator is an AbstractScriptGenerator.
 */
@TestOnly
fun createGenerator(ss: ScriptGenerator, context: ScriptingContext): AbstractCodeGenerator =
  (ss as AbstractScriptGenerator).createGenerator(context)

@TestOnly
fun createGenerator(project: Project, ss: ScriptGenerator, task: ScriptingTask): AbstractCodeGenerator =
  createGenerator(ss, createContext(project, ss, task))

@TestOnly
fun createContext(project: Project, ss: ScriptGenerator, task: ScriptingTask): ScriptingContext =
  (ss as AbstractScriptGenerator).createContext(project, task)

/**
 * Every capability is UNSUPPORTED, the numeric field is zero and all collections are empty.
 */
private val UNKNOWN_OBJECT: ScriptingCapabilities = ScriptingCapabilitiesImpl(
  UNSUPPORTED,
  UNSUPPORTED,
  0,
  UNSUPPORTED,
  UNSUPPORTED,
  UNSUPPORTED,
  UNSUPPORTED,
  UNSUPPORTED,
  emptyMap(),
  emptyMap(),
  emptySet(),
  emptyMap(),
  emptyList()
)
