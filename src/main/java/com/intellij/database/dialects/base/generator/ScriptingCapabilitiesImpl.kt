package com.intellij.database.dialects.base.generator

import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.script.generator.ScriptingCapabilities
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.util.Version

/** What the generator can do with an element kind, as its producers tell it. */
class ScriptingCapabilitiesImpl(
  val create: VersionedCapability<Boolean>,
  val createAlone: VersionedCapability<Boolean>,
  /** The creation order of the kind among the others. */
  val createVersion: Int,
  val drop: VersionedCapability<Boolean>,
  val alterAnything: VersionedCapability<Boolean>,
  val truncate: VersionedCapability<Boolean>,
  val refresh: VersionedCapability<Boolean>,
  val recompile: VersionedCapability<Boolean>,
  /** The properties a create statement can set. */
  val createProperties: Map<BasicMetaId, VersionedCapability<Boolean>>,
  /** The properties an alter can change. */
  val alterProperties: Map<BasicMetaId, VersionedCapability<Boolean>>,
  /** The properties whose scripting depends on others. */
  val conditionalProperties: Set<BasicMetaId>,
  /** The values the create statement can give a property, where it can't give any. */
  val supportedValues: Map<BasicMetaPropertyId<*>, Collection<*>>,
  /** The server versions where any of these changes. */
  val versions: Iterable<Version>,
) : ScriptingCapabilities
