package com.intellij.database.access;

import com.intellij.database.dataSource.LocalDataSource;

import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Keeps the passwords of data sources, for as long as the data source lives; none is written anywhere. */
public final class DatabaseCredentials {
  private static final DatabaseCredentials ourInstance = new DatabaseCredentials();

  /**
   * Weak keys: an entry goes once nothing else holds its data source. Keys match by the data
   * source's equals and hashCode.
   */
  private final Map<LocalDataSource, String> myPasswords = new WeakHashMap<>();

  public static @NotNull DatabaseCredentials getInstance() {
    return ourInstance;
  }

  public synchronized @Nullable String getPassword(@NotNull LocalDataSource dataSource) {
    return myPasswords.get(dataSource);
  }

  /** Keeps the password; null forgets it. */
  public synchronized void setPassword(@NotNull LocalDataSource dataSource, @Nullable String password) {
    // Null removes the entry rather than storing null.
    if (password == null) myPasswords.remove(dataSource);
    else myPasswords.put(dataSource, password);
  }
}
