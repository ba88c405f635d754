package com.intellij.database.dialects.postgresbase.model

import com.intellij.database.model.ModelHelper
import com.intellij.database.util.Version

/** The model helper of PostgreSQL and the DBMSs built on it. */
abstract class PgBaseModelHelper : ModelHelper() {
  /** The server version since which a sequence has a data type of its own (CREATE SEQUENCE … AS). */
  open fun getSequenceTypeSince(): Version = Version.of(10)
}
