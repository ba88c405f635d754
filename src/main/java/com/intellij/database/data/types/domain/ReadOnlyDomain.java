package com.intellij.database.data.types.domain;

import org.jetbrains.annotations.NotNull;

/** The type of a column that the server writes and no statement may (SQL Server's rowversion {@code timestamp}). */
public class ReadOnlyDomain extends DelegatingDomain {
  public ReadOnlyDomain(@NotNull Domain delegate) {
    super(delegate);
  }

  @Override
  protected @NotNull Domain wrap(@NotNull Domain delegate) {
    // A domain derived from the delegate stays read-only.
    return new ReadOnlyDomain(delegate);
  }
}
