// Plain stand-in for the host IDE's part: the `debug` command of the command-line start.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dataSource.DatabaseConnectionPoint;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.dialects.oracle.debugger.OraDebugController;
import com.intellij.database.dialects.oracle.debugger.OraLineBreakpointProperties;
import com.intellij.database.dialects.oracle.debugger.OraLineBreakpointType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.ui.ColoredTextContainer;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSessionListener;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointType;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;
import com.intellij.xdebugger.frame.XValueChildrenList;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;
import com.intellij.xdebugger.impl.XDebugSessionImpl;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a PL/SQL block under the Oracle debugger as the IDE's debug session and console would: the
 * console's connection runs the block while the controller drives the debugger; at each stop the
 * session's views show the position, the frames and the top frame's variables, and the user steps
 * over, until the block ends.
 */
final class DebugCommand {
  private DebugCommand() {
  }

  /** {@code debug oracle JDBC-URL FILE [BREAKPOINT-LINE...]}; lines are the file's, 1-based. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    if (args.length < 4 || IntrospectCommand.dbms(args[1]) != Dbms.ORACLE) {
      err.println("usage: debug oracle JDBC-URL FILE [BREAKPOINT-LINE...]");
      return 2;
    }
    String url = args[2];
    String script;
    List<Integer> lines = new ArrayList<>();
    try {
      script = Files.readString(Path.of(args[3]), StandardCharsets.UTF_8);
      for (int i = 4; i < args.length; i++) lines.add(Integer.parseInt(args[i]));
    }
    catch (IOException | NumberFormatException e) {
      err.println("debug: " + e);
      return 2;
    }
    // the host's registration of the breakpoint type
    OraLineBreakpointType type = XBreakpointType.EXTENSION_POINT_NAME.findExtension(OraLineBreakpointType.class);
    if (type == null) {
      type = new OraLineBreakpointType();
      XBreakpointType.EXTENSION_POINT_NAME.registerExtension(type);
    }
    // An empty anonymous class is enough here only because this stub's Project declares no
    // abstract methods; the platform's Project interface declares many, such as getName and
    // getBasePath, which a real implementation must provide.
    Project project = new Project() {
    };
    LightVirtualFile file = new LightVirtualFile(args[3], null, script);
    List<XLineBreakpoint<OraLineBreakpointProperties>> breakpoints = new ArrayList<>();
    for (int line : lines) {
      breakpoints.add(XDebuggerManager.getInstance(project).getBreakpointManager()
                        .addLineBreakpoint(type, file.getUrl(), line - 1, type.createBreakpointProperties(file, line - 1)));
    }
    LocalDataSource dataSource = new LocalDataSource();
    dataSource.setDbms(Dbms.ORACLE);
    dataSource.setUrl(url);
    OraDebugController controller = new OraDebugController(project, new DatabaseConnectionPoint(dataSource), new DataRequest.OwnerEx() {
    }, true, file, null, null);
    XDebugSessionImpl session = new XDebugSessionImpl(project, (text, contentType) -> out.print(text));
    XDebugProcess process = controller.initLocal(session);
    session.init(process);
    session.addSessionListener(new XDebugSessionListener() {
      @Override
      public void sessionPaused() {
        showStop(session, process, out);
      }
    });
    AtomicReference<Exception> failure = new AtomicReference<>();
    try {
      controller.getReady();
      try (DatabaseConnectionCoreImpl executing = DatabaseConnectionCoreImpl.open(Dbms.ORACLE, url, null, null)) {
        controller.initRemote(executing);
        controller.debugBegin();
        // the console sends the block; the server returns once the debugged run has ended
        Thread console = new Thread(() -> {
          try (Statement statement = executing.getJdbcConnection().createStatement()) {
            statement.execute(script);
          }
          catch (SQLException e) {
            failure.set(e);
          }
        }, "Console");
        console.start();
        console.join();
        controller.debugEnd();
      }
      finally {
        controller.close();
        ApplicationManager.getApplication().invokeAndWait(() -> { });
      }
    }
    catch (Exception e) {
      failure.compareAndSet(null, e);
    }
    for (XLineBreakpoint<OraLineBreakpointProperties> breakpoint : breakpoints) {
      out.println("breakpoint at line " + (breakpoint.getLine() + 1) + ": " + session.getBreakpointState(breakpoint));
    }
    if (failure.get() != null) {
      err.println("debug: " + failure.get().getMessage());
      return 1;
    }
    return 0;
  }

  /** Shows the stop as the frames and variables views would, then steps over. */
  private static void showStop(XDebugSessionImpl session, XDebugProcess process, PrintStream out) {
    XSuspendContext context = session.getSuspendContext();
    XExecutionStack stack = context == null ? null : context.getActiveExecutionStack();
    XStackFrame top = stack == null ? null : stack.getTopFrame();
    if (top == null) return;
    XSourcePosition position = top.getSourcePosition();
    out.println("stopped at " + (position == null ? "?" : position.getFile().getPresentableUrl() + ":" + (position.getLine() + 1)));
    stack.computeStackFrames(0, (frames, last) -> {
      for (XStackFrame frame : frames) out.println("  frame " + text(frame));
    });
    top.computeChildren(new XCompositeNode() {
      @Override
      public void addChildren(XValueChildrenList children, boolean last) {
        ApplicationManager.getApplication().invokeLater(() -> {
          for (int i = 0; i < children.size(); i++) {
            String name = children.getName(i);
            children.getValue(i).computePresentation(new XValueNode() {
              @Override
              public void setPresentation(javax.swing.Icon icon, String type, String value, boolean hasChildren) {
                out.println("    " + name + " = " + value);
              }
            }, XValuePlace.TREE);
          }
          if (last) process.startStepOver(context);
        });
      }

      @Override
      public void setErrorMessage(String errorMessage) {
        out.println("    " + errorMessage);
        process.startStepOver(context);
      }
    });
  }

  private static String text(XStackFrame frame) {
    StringBuilder text = new StringBuilder();
    ColoredTextContainer container = (fragment, attributes) -> text.append(fragment);
    frame.customizePresentation(container);
    return text.toString();
  }
}
