package com.intellij.database.dialects.base.introspector

import com.intellij.database.introspection.DBIntrospectionOptions
import com.intellij.database.util.TreePattern

object BaseIntrospectionFunctions {
  /** The options of a run that sets none: the introspector's default scope, with sources. */
  @JvmField
  val DEFAULT_OPTIONS = DBIntrospectionOptions(TreePattern.EMPTY, DBIntrospectionOptions.SourceLoading.USER_AND_SYSTEM_SOURCES)
}
