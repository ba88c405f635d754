package com.intellij.database.view.editors;

import com.intellij.database.Dbms;

import org.jetbrains.annotations.NotNull;

/** Where the statements that change a data source's objects are written: its DBMS and the script options. */
public final class DatabaseEditorContext {
  private final Dbms myDbms;
  private final boolean myQuoteIdentifiers;
  private final boolean myQualifyReferences;

  /**
   * All three settings are fixed for the context's life; other script options need a new context.
   */
  public DatabaseEditorContext(@NotNull Dbms dbms, boolean quoteIdentifiers, boolean qualifyReferences) {
    myDbms = dbms;
    myQuoteIdentifiers = quoteIdentifiers;
    myQualifyReferences = qualifyReferences;
  }

  public @NotNull Dbms getDbms() {
    return myDbms;
  }

  /** Whether names are written in quotes. */
  public boolean isQuoteIdentifiers() {
    return myQuoteIdentifiers;
  }

  /** Whether references name the schema. */
  public boolean isQualifyReferences() {
    return myQualifyReferences;
  }
}
