package com.intellij.database.script.generator

import com.intellij.database.util.Version

/** What a script generator can do with an element kind, perhaps depending on the server version. */
interface ScriptingCapabilities {
  /** A capability whose value depends on the server version; a null version is an unknown one. */
  interface VersionedCapability<T> {
    /**
     * Gives the value that holds for server version v, or for an unknown one when v is null.
     */
    fun get(v: Version?): T
  }
}
