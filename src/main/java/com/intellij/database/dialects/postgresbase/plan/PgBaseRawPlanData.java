/*
 * Holds a PostgreSQL query plan as plain text lines, filled either by running EXPLAIN on a live
 * connection or by splitting a saved dump. The connection path runs the statement, checks that the
 * result has exactly one column, and appends each row's text to lines in order. dump joins lines
 * with newlines, so it reverses the text-based load. Each load clears the list first, so the
 * latest load replaces the earlier one.
 */
package com.intellij.database.dialects.postgresbase.plan;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dialects.base.plan.RawPlanData;
import com.intellij.database.plan.PlanRetrievalException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class PgBaseRawPlanData extends RawPlanData {
  public final List<String> lines = new ArrayList<>();

  @Override
  public void load(@NotNull DatabaseConnectionCore connection, @NotNull String statement, boolean run) {
    lines.clear();
    // When run is true the prefix becomes EXPLAIN ANALYSE, which also executes the statement
    // instead of only planning it.
    useStatementWithPreserved(connection, s -> s.noisy().execute("EXPLAIN " + (run ? "ANALYSE " : "") + statement, processing(rs-> {
      if (!rs.next()) {
        failWithEmptyResultSetError();
      }

      // Only a single text column of plan lines is accepted; any other shape is rejected before
      // any row is read.
      if (rs.getMetaData().getColumnCount() != 1) {
        throw new PlanRetrievalException("Database returned data in unknown format");
      }
      do {
        final String res = rs.getString(1);
        if (res != null) {
          lines.add(res);
        }
        else {
          throw new PlanRetrievalException("Database returned null plan");
        }
      }
      while (rs.next());
    })));
  }

  @Override
  public void load(@NotNull String dump) {
    lines.clear();
    // Splits on LF or CRLF, and Pattern.split drops trailing empty strings, so "a\r\nb\n" yields
    // just ["a", "b"].
    ContainerUtil.addAll(lines, Pattern.compile("\\r?\\n").split(dump));
  }

  @Override
  public String dump() {
    return StringUtil.join(lines, "\n");
  }

  public static class MetaNode {
    final int line;
    final int end;
    int firstChild;
    int prematureEnd;
    public final int indent;
    String tp;

    public MetaNode(int line, int end, int indent) {
      this.line = line;
      this.end = end;
      // firstChild and prematureEnd start at end and stay there unless other code changes them.
      this.firstChild = end;
      this.prematureEnd = end;
      this.indent = indent;
    }
  }
}
