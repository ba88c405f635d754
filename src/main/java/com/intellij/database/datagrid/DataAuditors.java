package com.intellij.database.datagrid;

import com.intellij.database.connection.throwable.info.ErrorInfo;

import org.jetbrains.annotations.NotNull;

/** The console's auditors. */
public final class DataAuditors {
  /**
   * The class only holds nested types and is not instantiated.
   */
  private DataAuditors() {
  }

  /** An auditor that does nothing; subclasses take the calls they need. */
  public abstract static class Adapter implements DataAuditor {
    @Override
    public void afterStatement(@NotNull DataRequest.Context context) {
    }

    @Override
    public void error(@NotNull DataRequest.Context context, @NotNull ErrorInfo errorInfo) {
    }

    /**
     * Disposing does nothing here; a subclass that holds resources overrides it.
     */
    @Override
    public void dispose() {
    }
  }
}
