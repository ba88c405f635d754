/*
 * Parses a ClickHouse file through the launcher's parse command and checks that the printed tree
 * contains a format-clause node. It then looks up the dialect registered for ClickHouse, checks
 * that it is the singleton instance, and asks whether two operators are supported.
 */
package launcher;

import com.intellij.database.Dbms;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.clickhouse.CHouseDialect;
import com.intellij.sql.dialects.clickhouse.CHouseOptionalKeywords;
import com.intellij.sql.psi.SqlTokens;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** parse clickhouse through ClickHouse's SQL dialect class, registered for its DBMS, with its own operators (SOUNDS, no +=). */
class CHouseSqlDialectTest {
  /**
   * JUnit gives each test a fresh temporary directory and deletes it afterwards.
   */
  @TempDir
  Path dir;

  @Test
  void parseThroughCHouseDialect() throws IOException {
    Path file = Files.writeString(dir.resolve("f.sql"), "SELECT a FROM t FORMAT JSON;");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    assertEquals(0, DbToolsLauncher.run(new String[]{"parse", "clickhouse", file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    // The CH_FORMAT_CLAUSE node in the printed tree shows that the FORMAT JSON tail was parsed by
    // the ClickHouse grammar.
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("CH_FORMAT_CLAUSE"));
    // The cast would throw ClassCastException if a different dialect class were registered for
    // ClickHouse.
    CHouseDialect dialect = (CHouseDialect)SqlLanguageDialect.EP.forDbms(Dbms.CLICKHOUSE);
    assertSame(CHouseDialect.INSTANCE, dialect);
    assertTrue(dialect.isOperatorSupported(CHouseOptionalKeywords.CH_SOUNDS));
    assertFalse(dialect.isOperatorSupported(SqlTokens.SQL_OP_PLUS_EQ));
  }
}
