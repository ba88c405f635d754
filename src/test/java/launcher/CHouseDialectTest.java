package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** `run clickhouse` and `source clickhouse` through ClickHouse's database dialect, CHouseDialect. */
class CHouseDialectTest {
  private static final String URL = "jdbc:standin:src/test/resources/standin/clickhouse-source";
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  private int launch(String... args) {
    // One autoflushing PrintStream serves as both output and error stream, so results and failure
    // messages land in the same buffer, which each assertion message shows.
    PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
    return DbToolsLauncher.run(args, print, print);
  }

  private String out() {
    // Normalizing the platform line separator lets the expected strings use \n on any system.
    return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
  }

  @Test
  void runReadsTheCurrentDatabaseAsSearchPath() {
    assertEquals(0, launch("run", "clickhouse", URL, "src/test/resources/standin/clickhouse-source/script.sql"), out());
    assertEquals("search path: sales\ncurrentDatabase()\nsales\n(1 row)\n", out());
  }

  @Test
  void sourceOfAViewByShowCreateTable() {
    assertEquals(0, launch("source", "clickhouse", URL, "sales.big orders"), out());
    // The view name contains a space, so it comes back in backquotes, while sales and the column
    // names show the quoting the dialect applies.
    assertEquals("CREATE VIEW sales.`big orders` (`id` Int32, `amount` Decimal(10, 2)) AS SELECT id, amount FROM sales.orders WHERE amount > 1000\n", out());
  }

  /** ClickHouse's dialect reads no table definitions. */
  @Test
  void noSourceOfATable() {
    assertEquals(1, launch("source", "clickhouse", URL, "orders"), out());
    assertEquals("source: CLICKHOUSE keeps no source of a TABLE\n", out());
  }
}
