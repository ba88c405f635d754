/*
 * Tests the parse command on the ClickHouse, Cassandra, Exasol, Couchbase and MongoDB dialects.
 * Each test writes the text to a file and runs the launcher. It then checks one of three things:
 * the printed tree's node names, the lines starting "error at", or for Mongo the "resolve OFFSET
 * NAME -> TARGET" lines. An empty error list means the whole script parsed cleanly. Each error
 * offset counts characters from the start of the file, including earlier lines and their newlines.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** parse DIALECT FILE for ClickHouse, Cassandra, Exasol, Couchbase and MongoDB. */
class ParseOtherDialectsTest {
  @TempDir
  Path dir;

  /**
   * The launcher's exit code is discarded. Callers judge only the printed text, which is returned
   * unchanged.
   */
  private String parse(String dialect, String text) throws IOException {
    Path file = Files.writeString(dir.resolve("f.sql"), text);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DbToolsLauncher.run(new String[]{"parse", dialect, file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    return out.toString(StandardCharsets.UTF_8);
  }

  /**
   * Keeps only the error lines. A test that expects one error also proves that the statements
   * after the bad one parsed without errors.
   */
  private List<String> errors(String dialect, String text) throws IOException {
    return parse(dialect, text).lines().filter(s -> s.startsWith("error at")).toList();
  }

  @Test
  void clickhouse() throws IOException {
    // Columns named begin and trim, plus codecs, nested types, lambdas, SAMPLE, LIMIT BY, SETTINGS
    // and FORMAT, must all parse without a single error line.
    assertEquals(List.of(), errors("clickhouse", """
      CREATE TABLE sessions (id UInt64, begin DateTime, trim String) ENGINE = MergeTree ORDER BY id;
      CREATE DATABASE IF NOT EXISTS db ON CLUSTER main ENGINE = Atomic;
      CREATE TABLE db.hits (id UInt64, d Date DEFAULT today(), url String CODEC(ZSTD(3)), tags Array(LowCardinality(String)),
        kind Enum8('a' = 1, 'b' = 2), ts DateTime64(3, 'UTC') TTL d + toIntervalDay(1), ids Array(UInt64) DEFAULT [],
        tup Tuple(s String, q UInt16), items Nested(sku String, qty UInt16),
        INDEX u url TYPE bloom_filter GRANULARITY 4
      ) ENGINE = MergeTree PARTITION BY toYYYYMM(d) ORDER BY (id, d) SETTINGS index_granularity = 8192;
      INSERT INTO db.hits (id, url) VALUES (1, 'x');
      ALTER TABLE db.hits MODIFY COLUMN url Nullable(String), MODIFY COMMENT 'h', ADD COLUMN n String DEFAULT 'x' AFTER url, COMMENT COLUMN n 'n';
      ALTER TABLE db.hits UPDATE url = 'y' WHERE id = 2, DELETE WHERE id = 1;
      ALTER TABLE db.hits RENAME COLUMN n TO n2;
      SELECT id FROM db.hits WHERE d > now() - INTERVAL 1 DAY ORDER BY d DESC;
      SELECT h.id FROM db.hits AS h ANY LEFT JOIN db.hits AS g USING (id) GLOBAL INNER JOIN db.hits AS k ON k.id = h.id;
      SELECT h.id FROM db.hits AS h ALL LEFT JOIN db.hits AS g ON g.id = h.id LEFT ANY JOIN db.hits AS k ON k.id = h.id;
      SELECT id, count(*) FROM db.hits WHERE id > 1 GROUP BY id LIMIT 1 BY id LIMIT 10 SETTINGS max_threads = 2 FORMAT JSON;
      SHOW TABLES FROM db LIKE 'h%';
      OPTIMIZE TABLE db.hits FINAL;
      SELECT count() FROM default.hits FINAL SAMPLE 1 / 10 WHERE id = 42;
      SELECT count() FROM db.hits SAMPLE 0.1 OFFSET 0.5;
      CREATE VIEW v (url String, ms UInt64) AS SELECT url, ms FROM db.hits;
      CREATE FUNCTION linear AS (x, k, b) -> k*x + b;
      SELECT arrayMap((x, y) -> x + y, [1, 2], [3, 4]);
      CREATE TABLE agg (a SimpleAggregateFunction(any, UInt64)) ENGINE = AggregatingMergeTree ORDER BY tuple();
      GRANT SELECT ON db.hits TO bob;
      GRANT SELECT ON db.* TO bob;
      GRANT SELECT(id) ON db.hits TO bob;
      REVOKE SELECT ON db.hits FROM bob;
      CREATE USER bob IDENTIFIED BY 'x';
      CREATE ROLE reader;
      TRUNCATE TABLE db.hits;
      SYSTEM RELOAD DICTIONARIES;
      DROP TABLE IF EXISTS t2 SYNC;
      """));
    // "SELECT 1;\n" is 10 characters, and the ')' sits 18 characters into "CREATE TABLE t (a )".
    // That gives offset 28. USE db after it parses with no second error.
    assertEquals(List.of("error at 28: <type> expected, got ')'"), errors("clickhouse", "SELECT 1;\nCREATE TABLE t (a ) ENGINE = Memory;\nUSE db;"));
    // quantile(0.95)(x) is a call applied to a call's result.
    String tree = parse("clickhouse", "SELECT [1], quantile(0.95)(x), arrayMap(x -> x * 2, a) FROM t;");
    // The tree must show one SQL_FUNCTION_CALL directly holding another at the next indent, along
    // with the array literal and the lambda node.
    assertTrue(tree.contains("SQL_ARRAY_LITERAL") && tree.contains("SQL_FUNCTION_CALL\n          SQL_FUNCTION_CALL\n") &&
               tree.contains("CH_LAMBDA_EXPRESSION"), tree);
  }

  @Test
  void cassandra() throws IOException {
    // A // comment after a statement, a uuid literal, the bind markers ? and :id, and a batch of
    // several statements all parse cleanly.
    assertEquals(List.of(), errors("cassandra", """
      CREATE KEYSPACE IF NOT EXISTS shop WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 3} AND durable_writes = true;
      USE shop; // the shop
      CREATE TYPE address (street text, city text);
      CREATE TABLE users (id uuid, added timestamp, name text, tags set<text>, home frozen<address>, PRIMARY KEY ((id), added))
        WITH CLUSTERING ORDER BY (added DESC) AND comment = 'users' AND compaction = {'class': 'LeveledCompactionStrategy'};
      CREATE MATERIALIZED VIEW by_name AS SELECT id, name FROM users WHERE name IS NOT NULL AND id IS NOT NULL PRIMARY KEY (name, id);
      INSERT INTO users (id, added, name) VALUES (uuid(), toTimestamp(now()), 'ann') IF NOT EXISTS USING TTL 86400;
      UPDATE users SET tags = tags + {'x'} WHERE id = 123e4567-e89b-12d3-a456-426614174000 AND added = ?;
      SELECT id, name AS n FROM users WHERE id IN (1, 2) ORDER BY added DESC LIMIT 10 ALLOW FILTERING;
      DELETE name FROM users WHERE id = :id;
      BEGIN UNLOGGED BATCH INSERT INTO users (id, name) VALUES (?, ?); DELETE name FROM users WHERE id = ?; APPLY BATCH;
      """));
    // A batch delete of a map element.
    String tree = parse("cassandra", "BEGIN BATCH DELETE attrs['unit'] FROM t WHERE id = ?; APPLY BATCH;");
    // The batch node holds its BEGIN and BATCH tokens and then the delete statement. The element
    // access keeps the identifier attrs followed by the '[' token.
    assertTrue(tree.contains("CASS_BATCH_STATEMENT\n    BEGIN 'BEGIN'\n    BATCH 'BATCH'\n    SQL_DELETE_STATEMENT\n") &&
               tree.contains("SQL_IDENT 'attrs'\n      [ '['\n"), tree);
    // "USE ks;\n" is 8 characters, and the ';' is 38 characters into the CREATE KEYSPACE line.
    // That gives offset 46.
    assertEquals(List.of("error at 46: <literal> expected, got ';'"), errors("cassandra", "USE ks;\nCREATE KEYSPACE k2 WITH replication = ;\nUSE ks;"));
    // The '5' is at offset 15, right after "UPDATE t SET v ". Only the first error line is
    // compared.
    assertEquals("error at 15: '=' expected, got '5'", errors("cassandra", "UPDATE t SET v 5 WHERE id = 1;").get(0));
    // After IF the parser expects EXISTS or a condition. The ';' at offset 51 ends the statement
    // instead.
    assertEquals(List.of("error at 51: EXISTS or <expression> expected, got ';'"),
                 errors("cassandra", "UPDATE shop.orders SET status = 'X' WHERE id = 1 IF;"));
    // the element list, parsed when read
    assertEquals(List.of("error at 57: STATIC or <constraint> expected, got 'pages'"),
                 errors("cassandra", "SELECT 1;\nCREATE TABLE t (id int PRIMARY KEY, title text pages int);"));
  }

  @Test
  void exasol() throws IOException {
    // The Lua script and the PL/SQL-style function each end with a line holding only "/". The
    // statements after the script must still parse.
    assertEquals(List.of(), errors("exasol", """
      CREATE SCHEMA IF NOT EXISTS retail;
      OPEN SCHEMA retail;
      CREATE OR REPLACE TABLE sales (id DECIMAL(18,0) IDENTITY NOT NULL, sold TIMESTAMP WITH LOCAL TIME ZONE DEFAULT CURRENT_TIMESTAMP,
        name VARCHAR(100) UTF8 COMMENT IS 'customer', DISTRIBUTE BY id, CONSTRAINT sales_pk PRIMARY KEY (id) DISABLE) COMMENT IS 'sales';
      CREATE TABLE sales_copy AS SELECT * FROM sales WITH NO DATA;
      CREATE OR REPLACE VIEW v (id, name COMMENT IS 'n') AS SELECT id, name FROM sales;
      CREATE OR REPLACE VIEW v_top AS SELECT name FROM sales ORDER BY name LIMIT 5;
      IMPORT INTO sales FROM CSV AT 'https://files.example.com' FILE 'a.csv' COLUMN SEPARATOR = ';' COLUMN DELIMITER = '"'
        ROW SEPARATOR = 'LF' SKIP = 1;
      IMPORT INTO sales FROM LOCAL CSV FILE 'a.csv';
      GRANT SELECT ON sales TO bob;
      GRANT CREATE SESSION, CREATE ANY TABLE TO bob;
      REVOKE SELECT ON sales FROM bob;
      CREATE USER bob IDENTIFIED BY "x";
      CREATE ROLE reader;
      TRUNCATE TABLE sales_copy;
      COMMENT ON TABLE retail.sales IS 'x';
      ALTER TABLE sales RENAME COLUMN name TO nm;
      ALTER TABLE sales MODIFY COLUMN nm VARCHAR(20);
      SELECT name, count(*) FROM sales WHERE id > 0 GROUP BY name LIMIT 5;
      MERGE INTO sales t USING sales_copy s ON t.id = s.id
        WHEN MATCHED THEN UPDATE SET name = s.name WHEN NOT MATCHED THEN INSERT VALUES (s.id, s.sold, s.name);
      CREATE LUA SCRIPT load (ARRAY names, n) RETURNS ROWCOUNT AS
        query([[DELETE FROM ::t]], {t = names[1]});
      /
      EXECUTE SCRIPT retail.load(ARRAY('a', 'b'), 3) WITH OUTPUT;
      PRELOAD TABLE sales(name);
      KILL SESSION CURRENT_SESSION;
      DROP TABLE IF EXISTS sales_copy CASCADE CONSTRAINTS;
      CREATE OR REPLACE FUNCTION sign_of (x DECIMAL) RETURN VARCHAR(3) IS res VARCHAR(3);
      BEGIN
        res := CASE WHEN x < 0 THEN 'neg' ELSE 'pos' END;
        RETURN res;
      END sign_of;
      /
      """));
    // "OPEN SCHEMA s;\n" is 15 characters, and the ',' is 30 characters into the CREATE line. That
    // gives offset 45.
    assertEquals(List.of("error at 45: <type> expected, got ','"), errors("exasol", "OPEN SCHEMA s;\nCREATE OR REPLACE TABLE t (id , b INT);\nCOMMIT;"));
  }

  @Test
  void couchbase() throws IOException {
    // Backquoted names, USE KEYS, ON KEYS joins, ANY ... SATISFIES ... END, JSON-style values and
    // IS NOT MISSING all parse without errors.
    assertEquals(List.of(), errors("couchbase", """
      CREATE PRIMARY INDEX ON `travel-sample` USING GSI;
      CREATE INDEX i ON `travel-sample`(type, DISTINCT ARRAY s.flight FOR s IN schedule END) WHERE type = "route" WITH {"defer_build": true};
      SELECT t.name, META(t).id AS id FROM `travel-sample` t USE KEYS ["airline_10", "airline_11"] WHERE t.type = 'airline' LIMIT 5;
      SELECT a.*, r.airline FROM `travel-sample` r JOIN `travel-sample` a ON KEYS r.airlineid WHERE ANY s IN r.schedule SATISFIES s.day = 1 END;
      UPSERT INTO users (KEY, VALUE) VALUES ("u1", {"name": "ann", "tags": ["a", "b"]}) RETURNING META().id;
      UPDATE users USE KEYS $id SET age = age + 1 WHERE name IS NOT MISSING;
      DELETE FROM users WHERE age < 2 LIMIT 10;
      """));
    // After "USE KEYS " the ';' at offset 32 stands where an expression is needed. The DELETE
    // after it adds no error.
    assertEquals(List.of("error at 32: <expression> expected, got ';'"), errors("couchbase", "SELECT name FROM users USE KEYS ;\nDELETE FROM users;"));
  }

  @Test
  void mongo() throws IOException {
    // Shell commands without semicolons, regex literals, template strings, loops and function
    // declarations all parse as one script.
    assertEquals(List.of(), errors("mongo", """
      use shop
      show collections
      db.users.find({age: {$gt: 3}, name: /^a/i}).sort({age: -1}).limit(10)
      var n = db.orders.countDocuments({status: 'A'});
      db.orders.aggregate([{$match: {status: "A"}}, {$group: {_id: "$cust_id", total: {$sum: "$amount"}}}])
      for (let i = 0; i < 3; i++) { db.logs.insertOne({i: i, at: `t${i}`}) }
      function clean(c) { return db.getCollection(c).deleteMany({}) }
      """));
    // "use shop\n" is 9 characters, and the '}' is 26 characters into the find line. That gives
    // offset 35.
    assertEquals(List.of("error at 35: Expression expected"), errors("mongo", "use shop\ndb.users.find({age: {$gt: }})\ndb.users.count()\n"));
  }

  @Test
  void mongoReferences() throws IOException {
    // Before "use shop", db and logs resolve to nothing. After it, db resolves to database shop.
    // In db.a.b the b resolves to collection a.b. A field inside $elemMatch resolves under its
    // parent, so y becomes x.y.
    Path file = Files.writeString(dir.resolve("m.js"), "db.logs.drop()\nuse shop\ndb.users.find({age: {$gt: 3}}).limit(1)\ndb.a.b.find({x: {$elemMatch: {y: 1}}})\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DbToolsLauncher.run(new String[]{"parse", "mongo", file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    assertEquals(List.of("resolve 0 db -> nothing", "resolve 3 logs -> nothing", "resolve 8 drop -> method drop", "resolve 19 shop -> database shop",
                         "resolve 24 db -> database shop", "resolve 27 users -> collection users", "resolve 33 find -> method find",
                         "resolve 39 age -> field age", "resolve 45 $gt -> operator $gt", "resolve 55 limit -> method limit",
                         "resolve 64 db -> database shop", "resolve 67 a -> collection a", "resolve 69 b -> collection a.b", "resolve 71 find -> method find",
                         "resolve 77 x -> field x", "resolve 81 $elemMatch -> operator $elemMatch", "resolve 94 y -> field x.y"),
                 out.toString(StandardCharsets.UTF_8).lines().filter(s -> s.startsWith("resolve")).toList());
  }

  @Test
  void mongoReferencesAgainstConsoleDataSource() throws IOException {
    // The extra URL argument points at a folder of recorded catalog answers.
    Path file = Files.writeString(dir.resolve("c.js"), "db.EMP.find()\ndb.NOPE.drop()\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DbToolsLauncher.run(new String[]{"parse", "mongo", file.toString(), "jdbc:standin:src/test/resources/standin/mongo-intro"},
                        new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    // Names found in that data source carry "(data source)". NOPE, which the data source lacks,
    // still resolves as a collection but without that tag.
    assertEquals(List.of("resolve 0 db -> database PUBLIC (data source)", "resolve 3 EMP -> collection EMP (data source)", "resolve 7 find -> method find",
                         "resolve 14 db -> database PUBLIC (data source)", "resolve 17 NOPE -> collection NOPE", "resolve 22 drop -> method drop"),
                 out.toString(StandardCharsets.UTF_8).lines().filter(s -> s.startsWith("resolve")).toList());
  }
}
