/*
 * Finds where a PostgreSQL error occurred in the query text by reading the number that follows
 * Position: at the end of the error message.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dialects.BaseDatabaseErrorHandler;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class PgBaseErrorHandler extends BaseDatabaseErrorHandler {
  public int getErrorOffset(@NotNull Project project, @NotNull ErrorInfo errorInfo, @NotNull String queryText) {
    // Position must end the message, optionally followed by a semicolon; group 1 captures the
    // digits.
    OffsetInfo offsetInfo = new OffsetInfoBuilder(errorInfo.getMessage(), "\\bPosition: (\\d+)(?:;)?\\z").groupColumn(1).build();
    return getOffsetImpl(offsetInfo, queryText, null);
  }
}
