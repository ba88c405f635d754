package com.intellij.database.datagrid;

import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.openapi.Disposable;

import org.jetbrains.annotations.NotNull;

/** Watches the statements a console runs: told after each one, and of the errors found. */
public interface DataAuditor extends Disposable {
  /** The statement of the context has run. */
  void afterStatement(@NotNull DataRequest.Context context);

  /** An error about the statement of the context. */
  void error(@NotNull DataRequest.Context context, @NotNull ErrorInfo errorInfo);
}
