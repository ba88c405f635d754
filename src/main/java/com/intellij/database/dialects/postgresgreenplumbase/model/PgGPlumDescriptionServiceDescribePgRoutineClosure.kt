package com.intellij.database.dialects.postgresgreenplumbase.model

/** How describePgRoutine writes each routine attribute in its list: as it stands ("strict", "cost 50", "search_path=public"). */
internal object PgGPlumDescriptionServiceDescribePgRoutineClosure : (String) -> CharSequence {
  /**
   * The identity: attributes are joined unchanged, with no quoting or case change.
   */
  override fun invoke(attribute: String): CharSequence = attribute
}
