package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DebugCommandTest {
  @Test
  void blockStopsAtTheBreakpointShowsItsFrameAndEnds() {
    String folder = "src/test/resources/standin/oracle-debug";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    // The last argument is the breakpoint line, which matches "block.sql:12" in the expected text.
    int rc = DbToolsLauncher.run(new String[]{"debug", "ORACLE", "jdbc:standin:" + folder, folder + "/block.sql", "12"},
                                 new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    // Stderr becomes the failure message on a nonzero exit code.
    assertEquals(0, rc, err.toString());
    assertEquals("Starting Debugger…\nDebugger started in graceful mode. Probe version: 2.4\n" +
                 "stopped at " + folder + "/block.sql:12\n  frame #1 script line 12\n    n = 5\n    total = 55\n" +
                 "stopped at " + folder + "/block.sql:13\n  frame #1 script line 13\ntotal = 55\n    n = 5\n    total = 55\n" +
                 "Debugger is stopped.\nbreakpoint at line 12: verified\n",
                 out.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
  }
}
