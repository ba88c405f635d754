/*
 * Turns Derby failures into error info and locates error positions in SQL text. getErrorInfo sends
 * runtime exceptions whose stack trace mentions org.apache.derby to DerbyNativeErrorInfo, which
 * prints only the generic message of the original throwable. Every other exception goes to the
 * base handler. getErrorOffset reads a line and column from the end of the error message and maps
 * them to an offset in the SQL.
 */
package com.intellij.database.dialects.derby;

import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.BaseDatabaseErrorHandler;
import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.openapi.project.Project;
import com.intellij.util.ExceptionUtil;

import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DerbyErrorHandler extends BaseDatabaseErrorHandler {
  @NotNull
  @Override
  protected ErrorInfo getErrorInfo(@Nullable LocalDataSource localDataSource,
                                   @NotNull Throwable original,
                                   @NotNull Throwable cause) {
    // native (out-of-jdbc) errors are recognized by a sample text from their stacktrace
    String stacktrace = ExceptionUtil.getThrowableText(cause);
    // Both tests must hold. A checked exception whose trace mentions Derby, or a runtime exception
    // from elsewhere, still goes to the base handler.
    if (cause instanceof RuntimeException && stacktrace.contains("org.apache.derby")) {
      return new DerbyNativeErrorInfo(localDataSource, original, cause);
    } else {
      return super.getErrorInfo(localDataSource, original, cause);
    }
  }

  @Override
  public int getErrorOffset(@NotNull Project project, @NotNull ErrorInfo info, @NotNull String sql) {
    String format = "\\bat line (\\d+), column " + "(\\d+)\\.\\z";
    OffsetInfo offsetInfo = new OffsetInfoBuilder(info.getMessage(), format)
      .groupLine(1).groupColumn(2).build();
    return getOffsetImpl(offsetInfo, sql, null);
  }

  private static class DerbyNativeErrorInfo extends DatabaseErrorInfo {
    DerbyNativeErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable original, @NotNull Throwable cause) {
      super(dataSource, original, cause);
    }

    @Override
    protected void fillInfoData(@Nls @NotNull StringBuilder sb, @NotNull List<DatabaseErrorHandler.Fix> fixes) {
      // Reads the original throwable rather than the cause and adds nothing to fixes, so no fix is
      // offered for native errors.
      appendGenericMessage(myOriginal, sb);
    }
  }
}
