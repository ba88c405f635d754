/*
 * Runs the launcher's execute command for scott.raise_sal against the Oracle fixture directory and
 * compares its standard output with the exact PL/SQL call block. Error output is captured apart so
 * that a non-zero exit shows what went wrong.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** {@code execute oracle} on a stand-in database: the call block of a procedure with IN, IN OUT, OUT and cursor arguments. */
class ExecuteCommandTest {
  @Test
  void writesOracleCallBlock() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    int code = DbToolsLauncher.run(new String[]{"execute", "oracle", "jdbc:standin:src/test/resources/standin/oracle-execute", "scott.raise_sal"},
                                   new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    // The failure message is the captured error output.
    assertEquals(0, code, err.toString(StandardCharsets.UTF_8));
    // The number arguments start at 0, while the date and the cursor are left uninitialised; only
    // P_PCT, P_HIRED and P_ROWS are printed after the call, and the cursor's line is emitted
    // commented out.
    assertEquals("""
                   declare
                       P_EMPNO NUMBER := 0;
                       P_PCT NUMBER := 0;
                       P_HIRED DATE;
                       P_ROWS sys_refcursor;
                   begin
                       RAISE_SAL(
                           P_EMPNO => P_EMPNO,
                           P_PCT => P_PCT,
                           P_HIRED => P_HIRED,
                           P_ROWS => P_ROWS
                       );
                       -- dbms_output.put_line('P_ROWS = ' || P_ROWS);
                       dbms_output.put_line('P_PCT = ' || P_PCT);
                       dbms_output.put_line('P_HIRED = ' || P_HIRED);
                   end;
                   """, out.toString(StandardCharsets.UTF_8));
  }
}
