package com.intellij.database.dialects.mysqlbase.introspector

import java.util.concurrent.atomic.AtomicReference

// The exception handlers of MysqlBaseIntroQueries' queries: each says whether a failure of its
// query is expected (true: the query then gives no rows) or is to be thrown on (false).

/** mysql.user is out of reach without privileges on the mysql schema: no users then. */
internal object MysqlBaseIntroQueriesProcessUsersClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = MysqlBaseIntroQueries.isDenied(e)
}

/** Any failure to read mysql.roles_mapping turns to the information_schema fallback. */
internal class MysqlBaseIntroQueriesProcessRoleGrantsClosure(private val ok: AtomicReference<Boolean?>) : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean {
    // Setting ok to false marks this read as failed. Returning true only makes the failure give no
    // rows, so leaving out the set would hide the failure from whoever reads ok.
    ok.set(false)
    return true
  }
}

/** Any failure to read mysql.role_edges turns to the information_schema fallback. */
internal class MysqlBaseIntroQueriesProcessRoleGrantsClosure2(private val ok: AtomicReference<Boolean?>) : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean {
    // As with mysql.roles_mapping, ok records the failure. The true returned keeps the error from
    // being thrown.
    ok.set(false)
    return true
  }
}

/** mysql.procs_priv is out of reach without privileges on the mysql schema: no routine grants then. */
internal object MysqlBaseIntroQueriesProcessRoutineGrantsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = MysqlBaseIntroQueries.isDenied(e)
}

/** Events of a schema may be hidden from a user without the EVENT privilege: none then. */
internal object MysqlBaseIntroQueriesProcessEventsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = MysqlBaseIntroQueries.isDenied(e)
}

/**
 * SHOW CREATE VIEW on a name that may not be a view ([mbView], a system view read on chance) gives
 * no source on any failure; on a known view only a missing privilege does.
 */
internal class MysqlBaseIntroQueriesRetrieveOneViewSourceClosure(private val mbView: Boolean) : (Throwable) -> Boolean {
  /**
   * When mbView is set, every error gives no source. For a known view, only a denial does, and
   * anything else is thrown.
   */
  override fun invoke(e: Throwable): Boolean = mbView || MysqlBaseIntroQueries.isDenied(e)
}
