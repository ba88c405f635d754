package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * {@code script DBMS BEFORE AFTER} for ClickHouse and Cassandra on the DDL files {@code ddl/<dbms>-before} and
 * {@code -after}, built into models by their object builders: a table added, a column added and one retyped, an
 * index (Cassandra), a comment changed, a view added (Cassandra: materialized views added, dropped, unchanged); a database (keyspace) added with a table in it, a keyspace's replication and
 * durable writes changed, and tables of a keyspace the file names written qualified.
 */
class ScriptDdlChCassTest {
  private static final String DDL = "src/test/resources/ddl/";

  private static String script(String dbms, String ext) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int rc = DbToolsLauncher.run(new String[]{"script", dbms, DDL + dbms + "-before" + ext, DDL + dbms + "-after" + ext},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
    assertEquals(0, rc);
    return out.toString(StandardCharsets.UTF_8);
  }

  private static void assertStatements(String script, String... statements) {
    for (String statement : statements) assertTrue(script.contains(statement), statement + " in\n" + script);
  }

  @Test
  void clickhouse() {
    // a default ClickHouse's column alter can't set (CHouseAlterTableColumn.canAlter) is not written as other DBMSs' "set default"
    assertStatements(script("clickhouse", ".sql"), "alter table emp modify column name Nullable(String);", "-- altering DefaultExpression is not supported",
                     "alter table emp modify comment 'employees';", "alter table dept add column loc Nullable(String) default 'here';",
                     "create table bonus (\n    emp_id UInt32,\n    amount Decimal(10,2),\n    twice UInt64 materialized emp_id * 2\n)\n" +
                     "engine = ReplacingMergeTree(emp_id) ORDER BY emp_id;", "create database hr;", "create table hr.staff (\n    id UInt32,",
                     "\nCREATE VIEW dept_v (id UInt32, name String) AS SELECT id, name FROM dept;"); // a view's source is its whole statement
  }

  @Test
  void cassandra() {
    String script = script("cassandra", ".cql");
    assertStatements(script, "alter table shop.customers with comment = 'all shop customers';",
                     "alter table shop.orders\n    alter total type varint;", "alter table shop.customers add phone text;", "alter table shop.customers drop fax;",
                     "alter table shop.orders add note text static;", "drop index shop.orders_total;",
                     "create table audit.events (\n    id timeuuid,", "create table shop.payments (\n    id uuid,\n    paid_at timestamp,\n    amount decimal,\n    primary key (id, paid_at)\n)\n" +
                     "    with gc_grace_seconds = 3600\n    and speculative_retry = '99p';",
                     "create index payments_amount on shop.payments (amount);",
                     "alter keyspace shop\n    with replication = {'class': 'SimpleStrategy', 'replication_factor': 3}\n    and durable_writes = false;",
                     "create keyspace audit\n    with replication = {'class': 'SimpleStrategy', 'replication_factor': 1};",
                     "\nCREATE MATERIALIZED VIEW shop.orders_by_total AS SELECT id, placed, total FROM shop.orders WHERE total IS NOT NULL AND id IS NOT NULL " +
                     "AND placed IS NOT NULL PRIMARY KEY (total, id, placed);", // a materialized view's source is its whole statement
                     "drop materialized view shop.customers_by_fax;");
    assertTrue(script.indexOf("create keyspace audit") < script.indexOf("create table audit.events"), script);
    assertFalse(script.contains("customers_by_name"), script);
    // the model built from the file keeps the key's partition columns first, then the clustering ones
    ByteArrayOutputStream tree = new ByteArrayOutputStream();
    DbToolsLauncher.run(new String[]{"introspect", "cassandra", DDL + "cassandra-after.cql"}, new PrintStream(tree, true, StandardCharsets.UTF_8), System.err);
    assertTrue(tree.toString(StandardCharsets.UTF_8).contains("key primary key Columns=id\\,,placed\\,DESC"), tree.toString(StandardCharsets.UTF_8));
  }
}
