package com.intellij.database.util;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes SQL text as a script of statements: text is appended to the current statement, and
 * {@link #newStatement()} ends it and starts the next.
 */
public class DdlBuilder {
  private final List<String> myStatements = new ArrayList<>();
  private final StringBuilder myCurrent = new StringBuilder();

  /** Appends the text as it is. */
  public @NotNull DdlBuilder plain(@NotNull String text) {
    myCurrent.append(text);
    return this;
  }

  /** Ends the current statement; an empty one is left out. */
  public @NotNull DdlBuilder newStatement() {
    if (!myCurrent.toString().isBlank()) myStatements.add(myCurrent.toString());
    myCurrent.setLength(0);
    return this;
  }

  /** The statements written so far, the unfinished last one included. */
  public @NotNull List<String> getStatements() {
    List<String> res = new ArrayList<>(myStatements);
    if (!myCurrent.toString().isBlank()) res.add(myCurrent.toString());
    return res;
  }
}
