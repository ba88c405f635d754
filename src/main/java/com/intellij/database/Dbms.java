/*
 * Defines the known DBMSs as singleton constants. Each one registers itself by name in a static
 * map as it is constructed, so byName can find it case-insensitively. Families such as the
 * PostgreSQL-like and MySQL-like ones are HSets built from those constants. The is* predicates
 * test membership in a family or identity with one constant. The constructor is private and every
 * instance shown is a static field, so identity comparison is enough.
 */
package com.intellij.database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A database management system the tools know. Instances are unique, so they compare with ==.
 */
public final class Dbms {
  /**
   * The constructor fills this map, so it must be declared before the constants: static fields
   * initialize in textual order, and the map would still be null when the first constructor runs.
   */
  private static final Map<String, Dbms> ourByName = new LinkedHashMap<>();

  public static final Dbms UNKNOWN = new Dbms("UNKNOWN", "Unknown");
  public static final Dbms ORACLE = new Dbms("ORACLE", "Oracle");
  public static final Dbms POSTGRES = new Dbms("POSTGRES", "PostgreSQL");
  public static final Dbms GREENPLUM = new Dbms("GREENPLUM", "Greenplum");
  public static final Dbms REDSHIFT = new Dbms("REDSHIFT", "Amazon Redshift");
  public static final Dbms COCKROACH = new Dbms("COCKROACH", "CockroachDB");
  public static final Dbms VERTICA = new Dbms("VERTICA", "Vertica");
  public static final Dbms MYSQL = new Dbms("MYSQL", "MySQL");
  public static final Dbms MARIA = new Dbms("MARIA", "MariaDB");
  public static final Dbms MEMSQL = new Dbms("MEMSQL", "SingleStore");
  public static final Dbms MYSQL_AURORA = new Dbms("MYSQL_AURORA", "Amazon Aurora MySQL");
  public static final Dbms MSSQL = new Dbms("MSSQL", "Microsoft SQL Server");
  public static final Dbms SYBASE = new Dbms("SYBASE", "Sybase ASE");
  public static final Dbms DB2 = new Dbms("DB2", "IBM Db2");
  public static final Dbms DB2_LUW = new Dbms("DB2_LUW", "IBM Db2 LUW");
  public static final Dbms DB2_IS = new Dbms("DB2_IS", "IBM Db2 for i");
  public static final Dbms DB2_ZOS = new Dbms("DB2_ZOS", "IBM Db2 for z/OS");
  public static final Dbms SQLITE = new Dbms("SQLITE", "SQLite");
  public static final Dbms H2 = new Dbms("H2", "H2");
  public static final Dbms HSQL = new Dbms("HSQL", "HyperSQL");
  public static final Dbms DERBY = new Dbms("DERBY", "Apache Derby");
  public static final Dbms EXASOL = new Dbms("EXASOL", "Exasol");
  public static final Dbms SNOWFLAKE = new Dbms("SNOWFLAKE", "Snowflake");
  public static final Dbms BIGQUERY = new Dbms("BIGQUERY", "BigQuery");
  public static final Dbms HIVE = new Dbms("HIVE", "Apache Hive");
  public static final Dbms SPARK = new Dbms("SPARK", "Apache Spark");
  public static final Dbms CLICKHOUSE = new Dbms("CLICKHOUSE", "ClickHouse");
  public static final Dbms CASSANDRA = new Dbms("CASSANDRA", "Apache Cassandra");
  public static final Dbms COUCHBASE_QUERY = new Dbms("COUCHBASE_QUERY", "Couchbase Query");
  public static final Dbms MONGO = new Dbms("MONGO", "MongoDB");
  public static final Dbms MONET = new Dbms("MONET", "MonetDB");
  public static final Dbms ATHENA = new Dbms("ATHENA", "Amazon Athena");
  public static final Dbms GITBASE = new Dbms("GITBASE", "Gitbase");

  /**
   * Families are built after all the constants so that each argument is already set; HSet copies
   * its members with List.copyOf, which rejects null elements.
   */
  public static final HSet POSTGRES_LIKE = asSet(POSTGRES, GREENPLUM, REDSHIFT, COCKROACH);
  public static final HSet MYSQL_LIKE = asSet(MYSQL, MARIA, MEMSQL, MYSQL_AURORA);
  public static final HSet MSSQL_LIKE = asSet(MSSQL);

  private final String myName;
  private final String myDisplayName;

  private Dbms(@NotNull String name, @NotNull String displayName) {
    myName = name;
    myDisplayName = displayName;
    // Registers the instance under its name, which byName matches after upper-casing; a second
    // instance with the same name would replace the first in the map.
    ourByName.put(name, this);
  }

  public static @NotNull HSet asSet(Dbms @NotNull ... dbms) {
    return new HSet(dbms);
  }

  /** The DBMS of that name (as {@link #getName()} gives it, any case), or null. */
  public static @Nullable Dbms byName(@Nullable String name) {
    // Locale.ROOT keeps the case mapping independent of the default locale, so "mysql" and "MySql"
    // both find MYSQL; a null or unknown name gives null.
    return name == null ? null : ourByName.get(name.toUpperCase(Locale.ROOT));
  }

  public @NotNull String getName() {
    return myName;
  }

  public @NotNull String getDisplayName() {
    return myDisplayName;
  }

  /**
   * HSet.contains relies on List.contains, and Dbms doesn't override equals, so this is an
   * identity test.
   */
  public boolean in(@NotNull HSet set) {
    return set.contains(this);
  }

  public boolean isPostgres() {
    return in(POSTGRES_LIKE);
  }

  public boolean isMysql() {
    return in(MYSQL_LIKE);
  }

  public boolean isMicrosoft() {
    return in(MSSQL_LIKE);
  }

  public boolean isSybase() {
    return this == SYBASE;
  }

  public boolean isTransactSql() {
    return isMicrosoft() || isSybase();
  }

  public boolean isDb2() {
    return this == DB2 || this == DB2_LUW || this == DB2_IS || this == DB2_ZOS;
  }

  public boolean isCouchbase() {
    return this == COUCHBASE_QUERY;
  }

  public boolean isOracle() {
    return this == ORACLE;
  }

  public boolean isSqlite() {
    return this == SQLITE;
  }

  public boolean isSnowflake() {
    return this == SNOWFLAKE;
  }

  public boolean isRedshift() {
    return this == REDSHIFT;
  }

  @Override
  public String toString() {
    // Returns the internal name, not the display name, so byName(toString()) gives back the same
    // instance.
    return myName;
  }
}
