package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveLikeTable

/** Hands the value of the keyed row itself (not the rows after it) to a processor of one value. */
internal class HiveIntrospectorCompanionSndClosure<T : HiveLikeTable>(private val p: Function2<T, String, Unit>) : Function4<T, String, String, String?, Unit> {
  override fun invoke(t: T, key: String, v1: String, v2: String?) {
    // Keyless rows continue the section and are not this key's value, so they are passed over.
    if (key.isNotEmpty()) p(t, v1)
  }
}
