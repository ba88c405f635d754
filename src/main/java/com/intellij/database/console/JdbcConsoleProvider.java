package com.intellij.database.console;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/** The consoles open on the project's files. */
public final class JdbcConsoleProvider {
  private static final List<JdbcConsole> ourConsoles = new ArrayList<>();

  private JdbcConsoleProvider() {
  }

  static synchronized void opened(@NotNull JdbcConsole console) {
    ourConsoles.add(console);
  }

  static synchronized void closed(@NotNull JdbcConsole console) {
    ourConsoles.remove(console);
  }

  /** The console open on the file in the project; null where there is none. */
  public static synchronized @Nullable JdbcConsole getValidConsole(@NotNull Project project, @Nullable VirtualFile file) {
    for (JdbcConsole console : ourConsoles) {
      if (console.getProject() == project && console.getVirtualFile().equals(file)) return console;
    }
    return null;
  }
}
