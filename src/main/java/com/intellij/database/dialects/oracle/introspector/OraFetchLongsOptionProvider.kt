/*
 * Declares the Oracle option under key database.introspection.oracle.fetchLongs with two labelled
 * Boolean values, false then true.
 */
package com.intellij.database.dialects.oracle.introspector

@SuppressWarnings("unused")
class OraFetchLongsOptionProvider()
  : OraFallbackBooleanOptionProvider(
  "FetchL",
  "database.introspection.oracle.fetchLongs",
  "oracle.fallback.fetchLongs.name",
  "oracle.fallback.fetchLongs.description",
  arrayOf(
    OptionValueLabel(false, "oracle.fallback.fetchLongs.0"),
    OptionValueLabel(true, "oracle.fallback.fetchLongs.1"),
  )
)
