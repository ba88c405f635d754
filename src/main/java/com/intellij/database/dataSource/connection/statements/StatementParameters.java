package com.intellij.database.dataSource.connection.statements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Collects a statement's parameters: in values in the order of the marks, out parameters by index. */
public final class StatementParameters {
  /**
   * Values in call order: the i-th value added takes the i-th mark.
   */
  private final List<Object> myValues = new ArrayList<>();
  private final Map<Integer, Integer> myOutParameters = new LinkedHashMap<>();
  private int @Nullable [] myPlaceholders;

  /** Finds the parameter marks of SQL texts. */
  public static final Companion Companion = new Companion();

  public @NotNull StatementParameters text(@Nullable String value) {
    // A null is kept as a value and still takes its mark.
    myValues.add(value);
    return this;
  }

  public @NotNull StatementParameters integer(int value) {
    myValues.add(value);
    return this;
  }

  /** Parameter index is an out parameter of the SQL type ({@link java.sql.Types}). */
  public @NotNull StatementParameters parameter(int index, int sqlType) {
    // Giving the same index again replaces its type, but the index keeps its first position in the
    // map.
    myOutParameters.put(index, sqlType);
    return this;
  }

  /** The offsets of the {@code ?} marks in the statement's text that take the values, in order. */
  public @NotNull StatementParameters placeholdersOffsets(int @NotNull [] offsets) {
    // Cloned, so later changes to the caller's array don't reach this builder.
    myPlaceholders = offsets.clone();
    return this;
  }

  /**
   * The statement of that text with these values. Where the marks' offsets are given, each must be
   * a {@code ?} of the text and they must be as many as the values, else the text doesn't fit them.
   */
  public @NotNull ParameterizedStatementData asData(@NotNull String sql) {
    if (myPlaceholders != null) {
      // For "select ? from t where a = ?", offsets {7, 26} need exactly two values.
      if (myPlaceholders.length != myValues.size()) {
        throw new IllegalArgumentException(myValues.size() + " values for " + myPlaceholders.length + " parameter marks");
      }
      for (int offset : myPlaceholders) {
        // An offset past the text, or one not on a '?', means the offsets were found in another
        // text.
        if (offset < 0 || offset >= sql.length() || sql.charAt(offset) != '?') {
          throw new IllegalArgumentException("no parameter mark at offset " + offset + " of: " + sql);
        }
      }
    }
    return new ParameterizedStatementData(sql, asDecoration());
  }

  public @NotNull ParameterizedStatementDecoration asDecoration() {
    // Copied, so values added later don't change a decoration already handed out.
    return new ParameterizedStatementDecoration(new ArrayList<>(myValues));
  }

  public @NotNull CallableStatementBasis asCallBasis(@NotNull String sql) {
    // Copied, so a call basis doesn't see out parameters added later.
    return new CallableStatementBasis(sql, new LinkedHashMap<>(myOutParameters));
  }

  public static final class Companion {
    private Companion() {
    }

    /** The offsets of the {@code ?} marks of the text outside quotes ('', "") and comments (--, /* *&#47;). */
    public int @NotNull [] findParameters(@NotNull String sql) {
      List<Integer> offsets = new ArrayList<>();
      for (int i = 0; i < sql.length(); i++) {
        char c = sql.charAt(i);
        if (c == '?') offsets.add(i);
        else if (c == '\'' || c == '"') {
          // Jumps to the closing quote, and the loop's i++ steps past it. A doubled quote just
          // closes and reopens the string, so its inside is still skipped. With no closing quote,
          // the rest of the text is skipped. For "a = '?' and b = ?" only {16} is found.
          int end = sql.indexOf(c, i + 1);
          i = end < 0 ? sql.length() : end;
        }
        else if (sql.startsWith("--", i)) {
          int end = sql.indexOf('\n', i);
          // Stops on the newline; i++ then moves past it.
          i = end < 0 ? sql.length() : end;
        }
        else if (sql.startsWith("/*", i)) {
          int end = sql.indexOf("*/", i + 2);
          i = end < 0 ? sql.length() : end + 1;
        }
      }
      return offsets.stream().mapToInt(Integer::intValue).toArray();
    }
  }

  /** One run of the call of that text: its out parameters and these in values, which take the marks that aren't out parameters. */
  public @NotNull CallableStatementData asCallData(@NotNull String sql) {
    return new CallableStatementData(asCallBasis(sql), new ArrayList<>(myValues));
  }
}
