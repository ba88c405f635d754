package com.intellij.database.util;

import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes SQL text as a script of statements: text is appended to the current statement, and
 * {@link #newStatement()} ends it and starts the next.
 */
public class DdlBuilder {
  /**
   * Finished statements in order; a blank one never enters.
   */
  private final List<String> myStatements = new ArrayList<>();
  private final StringBuilder myCurrent = new StringBuilder();
  private boolean myQuoteIdentifiers;
  private boolean myQualifyReferences;
  private DatabaseDialect myDialect;
  /**
   * On by default, so each statement is kept on its own.
   */
  private boolean mySplitStatements = true;

  /** Appends the text as it is. */
  public @NotNull DdlBuilder plain(@NotNull String text) {
    myCurrent.append(text);
    return this;
  }

  /** Ends the current statement; an empty one is left out. */
  public @NotNull DdlBuilder newStatement() {
    // Without splitting, statements run on in one text, each ended by a semicolon and a line
    // break; blank text gets no semicolon, so no empty statement appears.
    if (!mySplitStatements) return myCurrent.toString().isBlank() ? this : plain(";\n");
    // Only non-blank text is kept, and the buffer is emptied either way.
    if (!myCurrent.toString().isBlank()) myStatements.add(myCurrent.toString());
    myCurrent.setLength(0);
    return this;
  }

  /** The statements written so far, the unfinished last one included. */
  public @NotNull List<String> getStatements() {
    // A copy, so the caller's changes don't reach the builder; the unfinished statement is added
    // only where it is not blank.
    List<String> res = new ArrayList<>(myStatements);
    if (!myCurrent.toString().isBlank()) res.add(myCurrent.toString());
    return res;
  }

  /** Whether every name is written in double quotes (as it is kept, case and all); else names are written as they are. */
  public @NotNull DdlBuilder quoteIdentifiers(boolean quote) {
    myQuoteIdentifiers = quote;
    return this;
  }

  /** Whether a reference to an object names its schema before it. */
  public @NotNull DdlBuilder qualifyReferences(boolean qualify) {
    myQualifyReferences = qualify;
    return this;
  }

  public @NotNull DdlBuilder keyword(@NotNull String keyword) {
    return plain(keyword);
  }

  /** One blank, none at the start of a statement or after another blank. */
  public @NotNull DdlBuilder space() {
    int length = myCurrent.length();
    // No blank at the start or after whitespace, so repeated calls don't pile up blanks.
    return length == 0 || Character.isWhitespace(myCurrent.charAt(length - 1)) ? this : plain(" ");
  }

  /** A literal's text, as the caller wrote it. */
  public @NotNull DdlBuilder literal(@NotNull String text) {
    return plain(text);
  }

  /** A name, in double quotes (those inside doubled) where names are quoted. */
  public @NotNull DdlBuilder identifier(@NotNull String name) {
    // Quotes inside are doubled: a"b becomes "a""b".
    return plain(myQuoteIdentifiers ? "\"" + name.replace("\"", "\"\"") + "\"" : name);
  }

  /** A reference to the object: its name, after its schema's and a dot where references are qualified. */
  public @NotNull DdlBuilder qualifiedRef(@NotNull DasObject object) {
    // A dialect takes over qualifying entirely; the qualify setting is not read on this path.
    if (myDialect != null) return myDialect.qualifiedIdentifier(this, object.getName(), object, object);
    DasObject parent = object.getDasParent();
    // Only a schema parent qualifies the name; an object under any other kind of parent is written
    // bare.
    if (myQualifyReferences && parent != null && parent.getKind() == ObjectKind.SCHEMA) identifier(parent.getName()).plain(".");
    return identifier(object.getName());
  }

  /** A punctuation symbol: a parenthesis, a comma. */
  public @NotNull DdlBuilder symbol(@NotNull String symbol) {
    return plain(symbol);
  }

  /** The argument's type, as the model specifies it. */
  public @NotNull DdlBuilder type(@NotNull DasArgument argument) {
    return plain(argument.getDataType().getSpecification());
  }

  /**
   * A reference named {@code identifier}, after the names of its database, schema and package
   * (each followed by a dot) where references are qualified and the name is given. The objects
   * are those qualifiers and {@code context} the object the reference is written for; the names
   * are what is written.
   */
  public @NotNull DdlBuilder qualifiedRef(@Nullable DasObject context, @NotNull String identifier,
                                          @Nullable DasObject schema, @Nullable String schemaName,
                                          @Nullable DasObject database, @Nullable String databaseName,
                                          @Nullable DasObject pkg, @Nullable String pkgName) {
    if (myQualifyReferences) {
      // Qualifiers go outermost first, giving db.schema.pkg.name; a null or empty one is left out
      // along with its dot.
      for (String qualifier : new String[]{databaseName, schemaName, pkgName}) {
        if (qualifier != null && !qualifier.isEmpty()) identifier(qualifier).plain(".");
      }
    }
    return identifier(identifier);
  }

  /** The statement being written, without blanks around it. */
  public @NotNull String getStatement() {
    // Trimmed, unlike the text getStatements gives, which is kept as written.
    return myCurrent.toString().trim();
  }

  /** The dialect whose rules qualify the references written ({@link DatabaseDialect#qualifiedIdentifier}). */
  public @NotNull DdlBuilder withDialect(@Nullable DatabaseDialect dialect) {
    myDialect = dialect;
    return this;
  }

  /** Keywords, a blank between each two. */
  public @NotNull DdlBuilder keywords(@NotNull String... keywords) {
    for (int i = 0; i < keywords.length; i++) {
      // A blank goes only between keywords, and space() adds none after whitespace already there.
      if (i > 0) space();
      keyword(keywords[i]);
    }
    return this;
  }

  /** Whether {@link #newStatement()} starts a statement of its own (the default); else the text goes on in one, each ended by a semicolon and a line break. */
  public @NotNull DdlBuilder splitStatements(boolean split) {
    mySplitStatements = split;
    return this;
  }

  /** A line break. */
  public @NotNull DdlBuilder newLine() {
    return plain("\n");
  }

  /** {@code count} blanks, as an indent. */
  public @NotNull DdlBuilder space(int count) {
    // A negative count writes nothing; repeat would throw on it.
    return plain(" ".repeat(Math.max(count, 0)));
  }

  /** A name of {@code object} (the object it names), written as {@link #identifier(String)} does. */
  public @NotNull DdlBuilder identifier(@Nullable DasObject object, @NotNull String name) {
    return identifier(name);
  }

  /** A type given by its specification. */
  public @NotNull DdlBuilder type(@NotNull String specification) {
    return plain(specification);
  }

  /** Drops what was written: the statements and the one being written. */
  public @NotNull DdlBuilder clear() {
    myStatements.clear();
    // The settings (quoting, qualifying, dialect, splitting) are kept.
    myCurrent.setLength(0);
    return this;
  }
}
