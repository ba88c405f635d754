package com.intellij.database.dialects.mysqlbase.introspector

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant
import com.intellij.database.dialects.mysqlbase.model.properties.nullizeHost
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.families.Family
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.util.Case
import com.intellij.database.util.Casing
import java.util.concurrent.atomic.AtomicReference

/** Whether the server has information_schema.parameters, so that arguments are read from it. */
internal class MysqlBaseIntrospectorIntrospectServerInfoClosure(private val root: MysqlBaseRoot) : (DBTransaction) -> Boolean {
  override fun invoke(tran: DBTransaction): Boolean = MysqlBaseIntroQueries.retrieveParametersTableExists(tran, root) != null
}

/** Reads the schema list. */
internal class MysqlBaseIntrospectorRetrieveAndApplySchemasSchemaNamesClosure(private val queries: MysqlBaseIntroQueries)
  : (DBTransaction) -> List<MysqlBaseIntroQueries.Schema> {
  override fun invoke(tran: DBTransaction): List<MysqlBaseIntroQueries.Schema> = queries.retrieveSchemas(tran)
}

/**
 * Reads the server's own objects into the root: collations, then the users met in the server grants
 * (the user family is cleaned up there, so users without any grant row go), the users' settings
 * from mysql.user, and the roles granted to them.
 */
internal class MysqlBaseIntrospectorIntrospectServerObjectsClosure<R : MysqlBaseRoot, S : MysqlBaseSchema>(
  private val introspector: MysqlBaseIntrospector<R, S>,
) : (DBTransaction) -> Unit {
  override fun invoke(tran: DBTransaction) {
    introspector.inModel { r ->
      introspector.retrieveCollations(tran, r)
      introspector.retrieveUsersAndGrants(tran, r)
      introspector.retrieveUsers(tran, r)
      introspector.retrieveRoleGrants(tran, r)
    }
  }
}

/**
 * Mark, fill, then sweep: the schemas read are kept or added with their default collation, the
 * others removed; the session's current schema, which the query gives first, is marked current.
 */
internal class MysqlBaseIntrospectorApplySchemasClosure(private val newSchemas: List<MysqlBaseIntroQueries.Schema>) : (MysqlBaseRoot) -> Unit {
  override fun invoke(root: MysqlBaseRoot) {
    val schemas = root.schemas
    // Every schema is marked first, and only those in newSchemas are unmarked by createOrGet. So
    // an empty list removes every schema.
    schemas.markChildrenAsSyncPending()
    for (s in newSchemas) {
      val schema = schemas.createOrGet(s.schema_name)
      schema.collationRef = BasicNameReference.create(s.default_collation_name)
      schema.isCurrent = s.is_current
    }
    // Schemas still pending here were not read and are dropped, along with their contents.
    schemas.removeSyncPendingChildren()
  }
}

/**
 * The identifier casing that lower_case_table_names gives: 0 keeps names as written and compares
 * them exactly, 1 stores them in lower case, 2 keeps them as written but compares in lower case.
 * An unknown value leaves the casing as it is.
 */
internal class MysqlBaseIntrospectorRetrieveCasingClosure(private val casing: Int?) : (MysqlBaseRoot) -> Unit {
  override fun invoke(root: MysqlBaseRoot) {
    // A null, or any value other than 0, 1 or 2, returns before defaultCasing is touched.
    val case = when (casing) {
      0 -> Case.EXACT
      1 -> Case.LOWER
      2 -> Case.MIXED
      else -> return
    }
    // The same case is used for both arguments of Casing.create.
    root.defaultCasing = Casing.create(case, case)
  }
}

/**
 * Collects the role grants of one grantee at a time (rows come ordered by grantee); when the
 * grantee changes, the grants gathered so far go to the previous user. The last user's grants are
 * stored by the caller.
 */
internal class MysqlBaseIntrospectorRetrieveRoleGrantsInlinedContinueOnDbErrorLambda1<R : MysqlBaseRoot, S : MysqlBaseSchema>(
  private val prev: AtomicReference<MysqlBaseUser?>,
  private val newRoleGrants: ArrayList<MysqlRoleGrant>,
  private val introspector: MysqlBaseIntrospector<R, S>,
  private val tran: DBTransaction,
  private val r: R,
) : (MysqlBaseIntroQueries.RoleGrant) -> Unit {
  override fun invoke(g: MysqlBaseIntroQueries.RoleGrant) {
    // MariaDB's fallback gives the grantee as 'user'@'host' in one column
    val (userName, host) = introspector.splitUser(g.to_user, g.to_host)
    val user = introspector.createOrGet(r.users, userName, host)
    // This is an identity check, which relies on createOrGet giving the same object for the same
    // name and host. If a grantee's rows were not together, its later run would replace the grants
    // from its earlier run.
    if (user !== prev.get()) {
      // The copy is needed because newRoleGrants is reused and cleared next. Handing the list
      // itself over would empty the previous user's grants.
      prev.get()?.roleGrants = ArrayList(newRoleGrants)
      newRoleGrants.clear()
      prev.set(user)
    }
    val (role, roleHost) = introspector.splitUser(g.from_user, g.from_host)
    // An any-host role is stored with "" as its host. Both "Y" and "YES" count as the admin
    // option, in any case.
    newRoleGrants.add(MysqlRoleGrant(role, roleHost.nullizeHost() ?: "", g.with_admin_option.startsWith("Y", ignoreCase = true)))
  }
}

/** Whether a user is the one named [u] at host [nh] (a host already nullized: null for any host). */
internal class MysqlBaseIntrospectorFindInlinedLetLambda1(
  private val nh: String?,
  private val family: Family<out MysqlBaseUser>,
  private val u: String,
) : (MysqlBaseUser) -> Boolean {
  /**
   * Only the user's host is nullized here, so nh must come already nullized, or an any-host user
   * would never match.
   */
  override fun invoke(user: MysqlBaseUser): Boolean = user.name == u && user.host.nullizeHost() == nh
}
