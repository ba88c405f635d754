package com.intellij.database.dialects.postgresgreenplumbase

/** An option's value as the catalog keeps it in `name=value` (its options array): as written. */
internal object PgGPlumBaseObjectBuilderFindOptionsClosure2 : (String) -> String {
  /**
   * The value is returned unchanged, with no unquoting or trimming.
   */
  override fun invoke(value: String): String = value
}
