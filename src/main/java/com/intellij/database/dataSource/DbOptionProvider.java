package com.intellij.database.dataSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.InvocationTargetException;

/** An option of a data source: reads its value from the data source's settings. */
public interface DbOptionProvider<T> {
  /** The option's value in {@code dataSource}; its default for a null data source or one that doesn't set it. */
  T load(@Nullable LocalDataSource dataSource);

  /** The value in {@code dataSource} of the option that {@code providerClass} provides. */
  static <T> T getOptionValue(@Nullable LocalDataSource dataSource, @NotNull Class<? extends DbOptionProvider<T>> providerClass) {
    DbOptionProvider<T> provider;
    try {
      provider = providerClass.getDeclaredConstructor().newInstance();
    }
    catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
      throw new IllegalStateException("can't create " + providerClass.getName(), e);
    }
    return provider.load(dataSource);
  }
}
