package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.hive.model.HiveLikeTable

/** Reads nothing of the section: its values are shown elsewhere or not kept. */
internal object HiveIntrospectorCompanionNoopClosure : Function4<HiveLikeTable, String, String, String?, Unit> {
  /**
   * Takes the section's rows and drops them, so they don't reach the previous section's processor.
   */
  override fun invoke(t: HiveLikeTable, key: String, v1: String, v2: String?) {
  }
}
