package com.intellij.database.dialects.postgres.model

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseModelHelper
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumDescriptionService

/** Descriptions of PostgreSQL objects, asking PostgreSQL's model helper. */
object PgDescriptionService : PgGPlumDescriptionService() {
  /**
   * This returns the same singleton on every call, so it holds no state of its own.
   */
  override val helper: PgGPlumBaseModelHelper get() = PgModelHelper
}
