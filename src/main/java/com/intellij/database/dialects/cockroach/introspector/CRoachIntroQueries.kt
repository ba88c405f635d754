/*
 * Reads CockroachDB privileges into the access-list rows that the PostgreSQL-family introspector
 * uses, at four levels: databases, schemas, one schema's relations, and the columns of one
 * schema's relations. Each query first joins the privilege types into one sorted, comma-separated
 * text per grantee and object. It then joins the catalog by name to find the object's oid and
 * gathers the grantee entries, sorted by grantee, into one array per object. Rows come ordered by
 * oid, and by column number for columns, and are handed to the action one by one.
 */
package com.intellij.database.dialects.cockroach.introspector

import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntroQueries
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.sql.Scriptum

/**
 * The catalog queries of CockroachDB: its pg_catalog mirrors PostgreSQL's (with no xmin, so no
 * state numbers), its privileges come from information_schema, each access list item written
 * `grantee=PRIVILEGE,PRIVILEGE`.
 */
class CRoachIntroQueries(scriptum: Scriptum) : PgGPlumBaseIntroQueries(scriptum) {
  /** The privileges on the databases; CockroachDB keeps no transaction ids, so [tx] and [noDbXmin] change nothing. */
  override fun processObjectAcls(transaction: DBTransaction, root: PgGPlumBaseRoot, tx: Long?, noDbXmin: Boolean, action: (OneAcl) -> Unit) {
    // Worked case: a grantee admin holding SELECT and CONNECT on a database yields
    // admin=CONNECT,SELECT, since privilege types are sorted. A database with no privilege rows
    // yields no row, because the join is inner.
    val sql =
      "select D.oid as object_id, array_agg(P.grantee || '=' || P.privileges order by P.grantee) as acl" +
      " from (select database_name, grantee, string_agg(privilege_type, ',' order by privilege_type) as privileges" +
      "       from crdb_internal.cluster_database_privileges group by database_name, grantee) P" +
      " join pg_catalog.pg_database D on D.datname = P.database_name" +
      " group by D.oid order by D.oid"
    // There are no parameters, so the databases of the whole cluster are read in one query.
    processList(transaction, OneAcl::class.java, sql, emptyArray(), null, null, action)
  }

  /** The privileges on the schemas of the current database. */
  override fun processObjectAcls(transaction: DBTransaction, db: PgBaseDatabase, tx: Long?, action: (OneAcl) -> Unit) {
    // Schemas are matched to pg_namespace by name alone, and there is no filter, so every schema
    // that information_schema lists is read at once.
    val sql =
      "select N.oid as object_id, array_agg(P.grantee || '=' || P.privileges order by P.grantee) as acl" +
      " from (select table_schema, grantee, string_agg(privilege_type, ',' order by privilege_type) as privileges" +
      "       from information_schema.schema_privileges group by table_schema, grantee) P" +
      " join pg_catalog.pg_namespace N on N.nspname = P.table_schema" +
      " group by N.oid order by N.oid"
    processList(transaction, OneAcl::class.java, sql, emptyArray(), null, null, action)
  }

  /** The privileges on the schema's tables, views and sequences. */
  override fun processObjectAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (OneAcl) -> Unit) {
    // Relations are matched by name within the schema through relnamespace, so a relation with the
    // same name in another schema is not mixed in.
    val sql =
      "select C.oid as object_id, array_agg(P.grantee || '=' || P.privileges order by P.grantee) as acl" +
      " from (select table_schema, table_name, grantee, string_agg(privilege_type, ',' order by privilege_type) as privileges" +
      "       from information_schema.table_privileges group by table_schema, table_name, grantee) P" +
      " join pg_catalog.pg_namespace N on N.nspname = P.table_schema" +
      " join pg_catalog.pg_class C on C.relnamespace = N.oid and C.relname = P.table_name" +
      " where N.oid = ?::oid" +
      " group by C.oid order by C.oid"
    // The schema's oid binds the one placeholder, and the ::oid cast converts it to an oid for the
    // comparison.
    processList(transaction, OneAcl::class.java, sql, arrayOf(sc.objectId), null, null, action)
  }

  /** The privileges on the columns of the schema's relations, by relation and column. */
  override fun processColumnAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (AttrAcl) -> Unit) {
    // Column privileges are keyed by relation oid and attnum, found by matching the column name in
    // pg_attribute. A privilege on a column missing there is dropped by the inner join.
    val sql =
      "select C.oid as object_id, A.attnum as attr_position, array_agg(P.grantee || '=' || P.privileges order by P.grantee) as acl" +
      " from (select table_schema, table_name, column_name, grantee, string_agg(privilege_type, ',' order by privilege_type) as privileges" +
      "       from information_schema.column_privileges group by table_schema, table_name, column_name, grantee) P" +
      " join pg_catalog.pg_namespace N on N.nspname = P.table_schema" +
      " join pg_catalog.pg_class C on C.relnamespace = N.oid and C.relname = P.table_name" +
      " join pg_catalog.pg_attribute A on A.attrelid = C.oid and A.attname = P.column_name" +
      " where N.oid = ?::oid" +
      " group by C.oid, A.attnum order by C.oid, A.attnum"
    // Rows arrive ordered by relation and then by column number, and each is read as an AttrAcl.
    processList(transaction, AttrAcl::class.java, sql, arrayOf(sc.objectId), null, null, action)
  }
}
