package launcher;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

/** Needs a display. */
class DiagnoseCommandTest {
  @Test
  void windowShowsTheRunsTaskFlagsAndGraph() throws Exception {
    // An assumption, unlike an assertion, marks the test skipped instead of failed on a headless
    // machine.
    assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
    String dir = "jdbc:standin:src/test/resources/standin/mssql-script-";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    assertEquals(0, DiagnoseCommand.start(new String[]{"diagnose", "mssql", dir + "before", dir + "after"}, Map.of(),
                                          new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    // The references carry results out of the lambda that runs on the event thread. invokeAndWait
    // blocks until it finishes, so the reads after it see the values.
    AtomicReference<List<String>> tabs = new AtomicReference<>();
    AtomicReference<String> texts = new AtomicReference<>();
    EventQueue.invokeAndWait(() -> {
      for (Frame frame : Frame.getFrames()) {
        // Frame.getFrames also returns frames that were disposed, and isDisplayable skips those.
        if (!"Script Generator Diagnostic".equals(frame.getTitle()) || !frame.isDisplayable()) continue;
        List<String> titles = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        collect(frame, titles, text);
        tabs.set(titles);
        texts.set(text.toString());
        // Disposing the window keeps it from lingering, and a later call to getFrames no longer
        // treats it as displayable.
        frame.dispose();
      }
    });
    // If no frame matched, tabs holds null and containsAll throws, which still fails the test.
    assertTrue(tabs.get().containsAll(List.of("Info", "Altered Flags", "Graph")), String.valueOf(tabs.get()));
    assertTrue(texts.get().contains("shop.dbo.EMP.ENAME\n  * DataType"), texts.get());
    assertTrue(texts.get().contains("alter column ENAME"), texts.get());
    assertTrue(texts.get().contains("(ver. 15.0.4153)"), texts.get());
  }

  /**
   * Walks the component tree depth first. Texts are appended without separators, so each expected
   * substring must lie within one component's text.
   */
  private static void collect(Container container, List<String> titles, StringBuilder text) {
    if (container instanceof JTabbedPane tabs) {
      for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleAt(i));
    }
    if (container instanceof JTextArea area) text.append(area.getText());
    if (container instanceof JLabel label) text.append(label.getText());
    for (Component c : container.getComponents()) {
      // Only containers are descended into; every Swing component is one.
      if (c instanceof Container child) collect(child, titles, text);
    }
  }
}
