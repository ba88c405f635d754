/*
 * Turns a "[line N, column M]" marker in a database error message into a character offset in the
 * query text, and returns -1 when the marker is absent or a number cannot be parsed.
 */
package com.intellij.database.dialects.exasol;

import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dialects.BaseDatabaseErrorHandler;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class ExaErrorHandler extends BaseDatabaseErrorHandler {

  @Override
  public int getErrorOffset(@NotNull Project project, @NotNull ErrorInfo errorInfo, @NotNull String queryText) {
    Pattern pattern = Pattern.compile("\\[line (\\d+), column (\\d+)]");
    Matcher matcher = pattern.matcher(errorInfo.getMessage());
    int offset = -1;
    if (matcher.find()) {
      int line = StringUtil.parseInt(matcher.group(1), -1);
      int col = StringUtil.parseInt(matcher.group(2), -1);
      if (line != -1 && col != -1) {
        offset = StringUtil.lineColToOffset(queryText, line - 1, col - 1);
      }
    }
    return offset;
  }
}
