/*
 * Drives the Swing settings window and the error path of the settings command. The first test
 * opens the Oracle window on the event dispatch thread and finds the TNS name field by its
 * parent's class. It types a prefix, sends Ctrl+Space, and expects completion to fill in the full
 * name from tnsnames.ora. The window is disposed in finally, so a failed assertion still closes
 * it. The second test runs the command for Db2 and expects exit code 1 and a message about the
 * missing driver.
 */
package launcher;

import com.intellij.database.Dbms;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/** Needs a display, and TNS_ADMIN naming src/test/resources/tns (the pom sets it for the tests). */
class SettingsJobTest {
  @Test
  void tnsNameFieldCompletesFromTnsnamesOra() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
    assumeTrue(System.getenv("TNS_ADMIN") != null, "TNS_ADMIN not set");
    AtomicReference<JFrame> frame = new AtomicReference<>();
    // invokeAndWait blocks until the frame exists, so the AtomicReference is set before the next
    // block reads it.
    EventQueue.invokeAndWait(() -> frame.set(SettingsJob.open(Dbms.ORACLE)));
    try {
      AtomicReference<String> text = new AtomicReference<>();
      EventQueue.invokeAndWait(() -> {
        // the field of the first TNS name section (after the TNSADMIN search has run)
        JTextField field = find(frame.get().getContentPane(), "com.intellij.ui.TextFieldWithAutoCompletion");
        field.setText("orclp");
        // The caret sits at 5, the end of "orclp", so completion takes the whole text as its
        // prefix.
        field.setCaretPosition(5);
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_SPACE, ' '));
        text.set(field.getText());
      });
      // This is read after invokeAndWait returned, so it holds the field's text as it stood once
      // the key event was dispatched.
      assertEquals("ORCLPDB1", text.get());
    }
    finally {
      EventQueue.invokeAndWait(() -> frame.get().dispose());
    }
  }

  @Test
  void dbmsWithoutDriverOpensNoWindow() throws Exception {
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    assertEquals(1, SettingsJob.run(new String[]{"settings", "db2"}, System.out, new PrintStream(err, true, StandardCharsets.UTF_8)));
    assertTrue(err.toString(StandardCharsets.UTF_8).contains("no IBM Db2 LUW driver: drivers.tsv lists none"), err.toString(StandardCharsets.UTF_8));
  }

  /**
   * Searches depth first and returns the first JTextField whose parent's class has exactly this
   * name, or null when none has; the order of getComponents decides which of several matches is
   * returned.
   */
  private static JTextField find(Container container, String parentClass) {
    for (Component c : container.getComponents()) {
      if (c instanceof JTextField && c.getParent().getClass().getName().equals(parentClass)) return (JTextField)c;
      if (c instanceof Container) {
        JTextField found = find((Container)c, parentClass);
        if (found != null) return found;
      }
    }
    return null;
  }
}
