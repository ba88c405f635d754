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

/** parse DIALECT FILE for ClickHouse, Cassandra, Exasol, Couchbase and MongoDB. */
class ParseOtherDialectsTest {
  @TempDir
  Path dir;

  private List<String> errors(String dialect, String text) throws IOException {
    Path file = Files.writeString(dir.resolve("f.sql"), text);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DbToolsLauncher.run(new String[]{"parse", dialect, file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    return out.toString(StandardCharsets.UTF_8).lines().filter(s -> s.startsWith("error at")).toList();
  }

  @Test
  void clickhouse() throws IOException {
    assertEquals(List.of(), errors("clickhouse", """
      CREATE DATABASE IF NOT EXISTS db ON CLUSTER main ENGINE = Atomic;
      CREATE TABLE db.hits (id UInt64, d Date DEFAULT today(), url String CODEC(ZSTD(3)), tags Array(LowCardinality(String)),
        kind Enum8('a' = 1, 'b' = 2), ts DateTime64(3, 'UTC') TTL d + toIntervalDay(1), INDEX u url TYPE bloom_filter GRANULARITY 4
      ) ENGINE = MergeTree PARTITION BY toYYYYMM(d) ORDER BY (id, d) SETTINGS index_granularity = 8192;
      INSERT INTO db.hits (id, url) VALUES (1, 'x');
      SELECT id, count(*) FROM db.hits WHERE id > 1 GROUP BY id LIMIT 1 BY id LIMIT 10 SETTINGS max_threads = 2 FORMAT JSON;
      SHOW TABLES FROM db LIKE 'h%';
      OPTIMIZE TABLE db.hits FINAL;
      SYSTEM RELOAD DICTIONARIES;
      DROP TABLE IF EXISTS t2 SYNC;
      """));
    assertEquals(List.of("error at 28: <type> expected, got ')'"), errors("clickhouse", "SELECT 1;\nCREATE TABLE t (a ) ENGINE = Memory;\nUSE db;"));
  }
}
