package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The outcome of a call that has run: the values of its out parameters. */
public interface ResultsProducer {
  <T> @Nullable T getParameterValue(@NotNull OutParam<T> parameter);
}
