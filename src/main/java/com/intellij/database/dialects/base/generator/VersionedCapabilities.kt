package com.intellij.database.dialects.base.generator

import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.util.Version

/** Supported from [since] on; an unknown (null) version counts as the latest. */
class SupportedSinceImpl(val since: Version) : VersionedCapability<Boolean> {
  /**
   * A null version passes every check, so scripting for an unknown server assumes each feature.
   * For example, since 9.5 gives true for null and for 10, and false for 9.4.
   */
  override fun get(v: Version?): Boolean = v == null || v.isOrGreater(since)

  /**
   * Equality goes by the version alone, so equal terms collapse into one in the set of
   * OrSupportedImpl.
   */
  override fun equals(other: Any?): Boolean = other is SupportedSinceImpl && other.since == since
  override fun hashCode(): Int = since.hashCode()
  override fun toString(): String = "since $since"
}

/** Supported where any of the [terms] is. */
class OrSupportedImpl(val terms: Set<VersionedCapability<Boolean>>) : VersionedCapability<Boolean> {
  /**
   * An empty set of terms is never supported.
   */
  override fun get(v: Version?): Boolean = terms.any { it.get(v) }

  override fun equals(other: Any?): Boolean = other is OrSupportedImpl && other.terms == terms
  override fun hashCode(): Int = terms.hashCode()
  override fun toString(): String = terms.joinToString(" or ")
}

/** Supported where any of the capabilities is. */
fun Iterable<VersionedCapability<Boolean>>.orSupported(): VersionedCapability<Boolean> = orSupported(this)
