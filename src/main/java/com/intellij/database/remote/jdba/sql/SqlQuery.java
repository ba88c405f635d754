package com.intellij.database.remote.jdba.sql;

import com.intellij.database.remote.jdba.core.Layouts;
import org.jetbrains.annotations.NotNull;

/**
 * A query's text with '?' parameters and the layout its result is read with.
 */
public final class SqlQuery<T> {
  private final @NotNull String myText;
  private final @NotNull Layouts.ResultLayout<T> myLayout;

  public SqlQuery(@NotNull String text, @NotNull Layouts.ResultLayout<T> layout) {
    myText = text;
    myLayout = layout;
  }

  public @NotNull String getText() {
    return myText;
  }

  public @NotNull Layouts.ResultLayout<T> getLayout() {
    return myLayout;
  }

  /**
   * Gives the bare text, so messages printing the query show only SQL.
   */
  @Override
  public String toString() {
    return myText;
  }
}
