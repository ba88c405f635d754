/*
 * Turns Oracle JDBC failures into specific error descriptions and finds where an error sits in the
 * query text. getErrorInfo tests the cause in a fixed order: a missing OCI native library,
 * ORA-12705 NLS trouble, a line/column or position marker already in the original message, and
 * then an OracleDatabaseException wrapped in the cause. Anything else goes to the base handler.
 * getErrorOffset reads the same two markers from the chosen info's message and prefers an explicit
 * position over line and column. mayRequestPassword and isPasswordExpired both key on ORA-28001.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.analysis.AnalysisBundle;
import com.intellij.database.DatabaseBundle;
import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.BaseDatabaseErrorHandler;
import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.database.dialects.DatabaseFixFactory;
import com.intellij.database.util.JdbcUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraErrorHandler extends BaseDatabaseErrorHandler {
  @RegExp private static final String LINE_COLUMN_PATTERN = "(ORA-\\d+: line|Line:) (\\d+), column:? (\\d+)";
  /**
   * Group 2 is the position: "Error : 942, Position : 14" gives 14, and so does "Position: 14".
   */
  @RegExp private static final String OFFSET_PATTERN = "(Error : \\d+, Position :|Position:) (\\d+)";
  private static final String DATABASE_EXCEPTION = "oracle.jdbc.OracleDatabaseException";

  @NotNull
  @Override
  protected ErrorInfo getErrorInfo(@Nullable LocalDataSource dataSource, @NotNull final Throwable original, @NotNull final Throwable cause) {
    // The order matters: the OCI and NLS checks come before any message matching, so those causes
    // get their own fixes even if their text also holds a marker.
    if (isMissingOci(cause)) {
      return new OraMissingOCIErrorInfo(dataSource, original, cause);
    }
    else if (isNlsProblem(cause)) {
      return new OraNlsProblemErrorInfo(dataSource, original, cause);
    }
    String originalMsg = StringUtil.notNullize(original.getMessage());
    // The patterns are compiled on each call and handed on to the wrapped-exception info, so they
    // are not compiled a second time there.
    Pattern lineColumnPattern = Pattern.compile(LINE_COLUMN_PATTERN);
    Pattern offsetPattern = Pattern.compile(OFFSET_PATTERN);
    // Only the original message is checked here; if it already names a location, it is shown as it
    // is.
    if (lineColumnPattern.matcher(originalMsg).find() || offsetPattern.matcher(originalMsg).find()) {
      return new OraNativeErrorInfo(dataSource, original, cause);
    }
    // Here the marker, if any, lies only in the wrapped database exception's message, and
    // fillInfoData extracts it later.
    if (isWrapped(cause, DATABASE_EXCEPTION)) {
      return new OraWrappedDatabaseErrorInfo(dataSource, original, cause, lineColumnPattern, offsetPattern);
    }

    return super.getErrorInfo(dataSource, original, cause);
  }

  private static boolean isMissingOci(@NotNull final Throwable cause) {
    return (cause instanceof UnsatisfiedLinkError && StringUtil.notNullize(cause.getMessage()).contains("ocijdbc"));
  }

  // ORA-12705: invalid or unknown NLS parameter value
  private static boolean isNlsProblem(@NotNull final Throwable cause) {
    return getErrorCode(cause) == 12705;
  }

  public int getErrorOffset(@NotNull Project project, @NotNull ErrorInfo errorInfo, @NotNull String queryText) {
    String errorMessage = errorInfo.getMessage();
    // A result of -1 means there is no position marker, or its digits could not be parsed.
    int result = getOffset(errorMessage);
    if (result != -1) {
      return result;
    }

    // no explicit position in the message, fall back to line and column
    OffsetInfo offsetInfo = new OffsetInfoBuilder(errorMessage, LINE_COLUMN_PATTERN).groupLine(2).groupColumn(3).build();
    return getOffsetImpl(offsetInfo, queryText, null);
  }

  private static int getOffset(@NotNull String text) {
    Matcher matcher = Pattern.compile(OFFSET_PATTERN).matcher(text);
    // Only the first match counts, and a number that fails to parse falls back to -1, just as a
    // missing marker does.
    return matcher.find() ? StringUtil.parseInt(matcher.group(2), -1) : -1;
  }

  @Nullable
  @Override
  public Boolean mayRequestPassword(@NotNull Throwable th) {
    int code = getErrorCode(th);
    // An expired password (28001) is worth asking for again.
    if (code == 28001) {
      return true;
    }
    // 12705 is a locale problem, so a new password would not help.
    if (code == 12705) {
      return false;
    }
    return super.mayRequestPassword(th);
  }

  // ORA-28001: the password has expired
  public boolean isPasswordExpired(@NotNull Throwable e) {
    return getErrorCode(e) == 28001;
  }

  private static class OraMissingOCIErrorInfo extends MissingNativeLibraryErrorInfo {

    OraMissingOCIErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable original, @NotNull Throwable cause) {
      super(dataSource, original, cause);
    }

    @Override
    protected void fillInfoData(@Nls @NotNull StringBuilder sb, @NotNull List<DatabaseErrorHandler.Fix> fixes) {
      super.fillInfoData(sb, fixes);
      addMissingOciFix(fixes);
    }

    private void addMissingOciFix(@NotNull final List<Fix> fixes) {
      // The fix needs a driver to add the library path to, so none is offered without a data
      // source or driver.
      DatabaseDriver driver = myDataSource == null ? null : myDataSource.getDatabaseDriver();
      if (driver != null) {
        addFix(fixes, f -> ((DatabaseFixFactory)f)
          .addLibraryPath(DatabaseBundle.message("add.dependency.on.oci.libraries"), driver, true));
      }
    }
  }

  /**
   * This class is not static, because SQLErrorInfo takes the enclosing handler as its first
   * argument.
   */
  private class OraNlsProblemErrorInfo extends SQLErrorInfo {
    OraNlsProblemErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable original, @NotNull Throwable cause) {
      super(OraErrorHandler.this, dataSource, original, cause);
    }

    @Override
    protected void fillInfoData(@Nls @NotNull StringBuilder sb, @NotNull List<DatabaseErrorHandler.Fix> fixes) {
      super.fillInfoData(sb, fixes);
      sb.append("\n").append(DatabaseBundle.message("error.message.ora.nls",
                                                    myDataSource == null ? "" : myDataSource.getName()));
      addNlsFix(fixes);
    }

    private void addNlsFix(@NotNull final List<Fix> fixes) {
      final String example = "-Duser.language=en -Duser.region=US -Duser.country=en";
      final String options = myDataSource == null ? null : myDataSource.getVmOptions();
      // Empty VM options get the example alone; otherwise it is appended after a space, so
      // "-Xmx512m" becomes "-Xmx512m -Duser.language=en -Duser.region=US -Duser.country=en".
      addFix(fixes, f -> ((DatabaseFixFactory)f)
        .setVmOptions(AnalysisBundle.message("OraErrorHandler.set.locale"), myDataSource, StringUtil.isEmpty(options) ? example : options + " " + example));
    }
  }

  private static class OraNativeErrorInfo extends DatabaseErrorInfo {
    OraNativeErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable original, @NotNull Throwable cause) {
      super(dataSource, original, cause);
    }

    protected void fillInfoData(@Nls @NotNull StringBuilder sb, @NotNull List<DatabaseErrorHandler.Fix> fixes) {
      // The message already holds the location, so only the generic text is written and no fixes
      // are added.
      appendGenericMessage(myOriginal, sb);
    }
  }

  private static class OraWrappedDatabaseErrorInfo extends DatabaseErrorInfo {
    private final Pattern myLineColumnPattern;
    private final Pattern myOffsetPattern;

    OraWrappedDatabaseErrorInfo(@Nullable LocalDataSource dataSource,
                                @NotNull Throwable original,
                                @NotNull Throwable cause,
                                @NotNull Pattern lineColumnPattern, @NotNull Pattern offsetPattern) {
      super(dataSource, original, cause);
      myLineColumnPattern = lineColumnPattern;
      myOffsetPattern = offsetPattern;
    }

    protected void fillInfoData(@Nls @NotNull StringBuilder sb, @NotNull List<DatabaseErrorHandler.Fix> fixes) {
      String causeMessage = JdbcUtil.getMessage(myCause);
      Matcher lcMatcher = myLineColumnPattern.matcher(causeMessage);
      if (lcMatcher.find()) {
        appendGenericMessage(myOriginal, sb);
        String line = lcMatcher.group(2);
        String column = lcMatcher.group(3);
        sb.append(String.format("Line: %s, column: %s", line, column));
      }
      else {
        Matcher oMatcher = myOffsetPattern.matcher(causeMessage);
        if (oMatcher.find()) {
          appendGenericMessage(myOriginal, sb);
          String offset = oMatcher.group(2);
          sb.append(String.format("Position: %s", offset));
        }
        else {
          // With neither marker found, only the cause's own message is written, without the
          // generic message.
          sb.append(JdbcUtil.getMessage(myCause));
        }
      }
    }
  }
}
