package com.intellij.database.run;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.execution.configurations.ParametersList;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** The run of a database console's process. */
public final class ConsoleRunConfiguration {
  /**
   * Only a holder of the nested interface; never instantiated.
   */
  private ConsoleRunConfiguration() {
  }

  /** Adds what a data source's settings call for to the process's parameters and environment. */
  public interface ParamProvider {
    /**
     * Writes into params and env in place; nothing is returned, so a provider adds only what its
     * settings call for.
     */
    void populate(@NotNull LocalDataSource dataSource, @NotNull ParametersList params, @NotNull Map<String, String> env);
  }
}
