// Plain stand-in for the host IDE's part: a script run with the script generator's diagnostic tool window open.
package launcher;

import com.intellij.database.dialects.base.generator.ScriptGeneratorDiagnosticListener;
import com.intellij.database.dialects.base.generator.ScriptGeneratorDiagnosticTool;
import com.intellij.database.script.generator.DefaultScriptingOptions;
import com.intellij.database.script.generator.DelegateScriptingOptions;
import com.intellij.database.script.generator.ScriptingOptionStatic;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Map;

/**
 * {@code diagnose} takes {@code script}'s arguments: the script is written with the task's
 * diagnostics on, which the project's diagnostic tool (subscribed to its message bus, as the host
 * registers it) shows in its window: the task, the operations' altered flags and the scenario graph.
 */
final class DiagnoseCommand {
  private static boolean ourSubscribed;

  private DiagnoseCommand() {
  }

  static int run(String[] args, Map<String, SqlLanguageDialect> dialects, PrintStream out, PrintStream err) throws InterruptedException {
    if (GraphicsEnvironment.isHeadless()) {
      err.println("diagnose: no display (set DISPLAY, e.g. run under xvfb-run)");
      return 1;
    }
    int code = start(args, dialects, out, err);
    if (code != 0) return code;
    out.println("diagnose: window open; close it to finish");
    // the tool opens its window on the UI thread; the run ends once no window is left
    try {
      EventQueue.invokeAndWait(() -> {
      });
    }
    catch (InvocationTargetException e) {
      throw new IllegalStateException(e.getCause());
    }
    while (Arrays.stream(Window.getWindows()).anyMatch(Window::isDisplayable)) Thread.sleep(300);
    return 0;
  }

  /** Runs the script with the diagnostics on; the tool's window opens on the UI thread. */
  static int start(String[] args, Map<String, SqlLanguageDialect> dialects, PrintStream out, PrintStream err) {
    Project project = ProjectManager.getInstance().getDefaultProject();
    synchronized (DiagnoseCommand.class) {
      if (!ourSubscribed) project.getMessageBus().subscribe(ScriptGeneratorDiagnosticListener.TOPIC, new ScriptGeneratorDiagnosticTool(project));
      ourSubscribed = true;
    }
    DelegateScriptingOptions options = new DelegateScriptingOptions(DefaultScriptingOptions.INSTANCE);
    options.set(ScriptingOptionStatic.RUN_DIAGNOSTIC, true);
    return ScriptCommand.run(args, dialects, options, out, err);
  }
}
