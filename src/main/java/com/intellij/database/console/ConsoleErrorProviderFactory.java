package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Makes a dialect's console error provider: an auditor that sends the errors it finds to the sink. */
public interface ConsoleErrorProviderFactory {
  /**
   * The sink may be null; the returned auditor is declared non-null.
   */
  @NotNull DataAuditor createErrorProvider(@NotNull Project project, @NotNull LocalDataSource dataSource, @Nullable DataAuditor sink);
}
