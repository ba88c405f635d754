/*
 * Runs the launcher's coverage command on utPLSQL coverage XML reports and compares the printed
 * table. The table has a utplsql root, owner schemas indented under it and units under their
 * owner, each with its share of covered lines. The helper fails the test, showing stderr, on any
 * nonzero exit code.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CoverageCommandTest {
  private static String coverage(String file) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    int rc = DbToolsLauncher.run(new String[]{"coverage", file},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    // Stderr becomes the failure message, so a failing run explains itself.
    assertEquals(0, rc, err.toString());
    return out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
  }

  @Test
  void suiteOfTwoPackagesShowsTheirPercentages() {
    // APP is the only owner in this report, so the root row repeats its 57%.
    assertEquals("Element | Statistics\nutplsql | 57% lines covered\n  APP | 57% lines covered\n" +
                 "    BETWNSTR body | 75% lines covered\n    AWARD_BONUS body | 33% lines covered\n",
                 coverage("src/test/resources/utplsql/coverage.xml"));
  }

  /** utPLSQL's default mapping reads a .bdy file as a package body, as a .pkb one. */
  @Test
  void bdyFileIsAPackageBody(@TempDir Path dir) throws Exception {
    // One covered line in one file gives 100% at every level. The .bdy extension shows up as a
    // body, like TAXES body.
    Path report = Files.writeString(dir.resolve("c.xml"), "<coverage version=\"1\"><file path=\"FIN.TAXES.bdy\"><lineToCover lineNumber=\"3\" covered=\"true\"/></file></coverage>");
    assertEquals("Element | Statistics\nutplsql | 100% lines covered\n  FIN | 100% lines covered\n    TAXES body | 100% lines covered\n",
                 coverage(report.toString()));
  }

  /**
   * A unit whose path names no owner, or a .sql file, is shown nowhere: neither its namesake's file, its owner nor the data source
   * counts it.
   */
  @Test
  void unitWithoutOwnerCountsNowhere(@TempDir Path dir) throws Exception {
    // Only FIN.CALC_TAX.fnc has a covered line. If the ownerless CALC_TAX.fnc or the .sql file
    // were counted, their uncovered lines would pull FIN, or the root, below 100%. A .fnc unit
    // prints with no "body" suffix.
    Path report = Files.writeString(dir.resolve("c.xml"), "<coverage version=\"1\"><file path=\"FIN.CALC_TAX.fnc\"><lineToCover lineNumber=\"3\" covered=\"true\"/></file>" +
                                                          "<file path=\"CALC_TAX.fnc\"><lineToCover lineNumber=\"3\" covered=\"false\"/></file>" +
                                                          "<file path=\"FIN.NOTES.sql\"><lineToCover lineNumber=\"1\" covered=\"false\"/></file></coverage>");
    assertEquals("Element | Statistics\nutplsql | 100% lines covered\n  FIN | 100% lines covered\n    CALC_TAX | 100% lines covered\n",
                 coverage(report.toString()));
  }
}
