package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CoverageCommandTest {
  @Test
  void suiteOfTwoPackagesShowsTheirPercentages() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    int rc = DbToolsLauncher.run(new String[]{"coverage", "src/test/resources/utplsql/coverage.xml"},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    assertEquals(0, rc, err.toString());
    assertEquals("Element | Statistics\nutplsql | 57% lines covered\n  APP | 57% lines covered\n" +
                 "    BETWNSTR body | 75% lines covered\n    AWARD_BONUS body | 33% lines covered\n",
                 out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
  }
}
