package com.intellij.database.dialects.cockroach.model

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseModelHelper

/** The model helper of CockroachDB. */
object CRoachModelHelper : PgGPlumBaseModelHelper() {
  /** The index of [table] with the object id, or null. */
  fun findIndexByObjectId(table: CRoachTable, id: Long): CRoachIndex? =
    table.indices.firstOrNull { it is CRoachIndex && it.objectId == id } as CRoachIndex?
}
