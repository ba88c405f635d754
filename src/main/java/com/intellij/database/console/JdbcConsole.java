package com.intellij.database.console;

import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The console of a data source: a file of the project whose statements run against the data
 * source, in the session's search path; and its parts that the dialects supply.
 */
public final class JdbcConsole {
  private final Project myProject;
  private final VirtualFile myVirtualFile;
  private final DasDataSource myDataSource;
  private final SearchPath mySearchPath;

  /** Opens the console on the file; {@link JdbcConsoleProvider} finds it by the file until it is closed. */
  public JdbcConsole(@NotNull Project project, @NotNull VirtualFile file, @NotNull DasDataSource dataSource, @Nullable SearchPath searchPath) {
    myProject = project;
    myVirtualFile = file;
    myDataSource = dataSource;
    mySearchPath = searchPath;
    JdbcConsoleProvider.opened(this);
  }

  /** Closes the console; {@link JdbcConsoleProvider} no longer finds it. */
  public void close() {
    JdbcConsoleProvider.closed(this);
  }

  public @NotNull Project getProject() {
    return myProject;
  }

  public @NotNull VirtualFile getVirtualFile() {
    return myVirtualFile;
  }

  public @NotNull DasDataSource getDataSource() {
    return myDataSource;
  }

  /** The session's search path; null where it isn't known. */
  public @Nullable SearchPath getSearchPath() {
    return mySearchPath;
  }

  /** Reads the errors a statement left on the server that the statement's run didn't report (compile errors). */
  public interface RawErrorsObtainer {
    void obtainErrors(@NotNull String queryText, @NotNull DatabaseConnection connection, @Nullable SearchPath searchPath,
                      @NotNull Consumer<@Nls String> sink);
  }
}
