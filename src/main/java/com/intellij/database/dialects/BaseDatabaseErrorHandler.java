package com.intellij.database.dialects;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The error handler of DBMSs without their own: the driver's message, and a position from a
 * "near 'TEXT' at line N" message (MySQL, MariaDB). Dialects' handlers read their own messages.
 */
public class BaseDatabaseErrorHandler implements DatabaseErrorHandler {
  private static final Pattern NEAR_AT_LINE = Pattern.compile("\\bnear '(.*)' at line (\\d+)\\s*\\z", Pattern.DOTALL);

  @Override
  public final @NotNull ErrorInfo getErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable th) {
    // The SQLException is found once here and passed on, so subclasses read the driver's error
    // rather than a wrapper around it.
    return getErrorInfo(dataSource, th, getCause(th));
  }

  /** The first SQLException of th's chain (a driver may chain an earlier statement's error below it), else th itself. */
  private static @NotNull Throwable getCause(@NotNull Throwable th) {
    // t.getCause() == t ends the walk where a throwable names itself as its cause.
    for (Throwable t = th; t != null; t = t.getCause() == t ? null : t.getCause()) {
      if (t instanceof SQLException) return t;
    }
    // With no SQLException in the chain, the handler works on the throwable as given.
    return th;
  }

  /**
   * Subclasses override this to give their own info for the cause.
   */
  protected @NotNull ErrorInfo getErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable original, @NotNull Throwable cause) {
    return new DatabaseErrorInfo(dataSource, original, cause);
  }

  @Override
  public int getErrorOffset(@NotNull Project project, @NotNull ErrorInfo errorInfo, @NotNull String queryText) {
    Matcher matcher = NEAR_AT_LINE.matcher(errorInfo.getMessage());
    // -1 when the message tells no place.
    if (!matcher.find()) return -1;
    // the server names the line its lexer stands on, which may lie past line breaks of the near text
    int line = Integer.parseInt(matcher.group(2)) - StringUtil.countNewLines(matcher.group(1));
    return getOffsetImpl(new OffsetInfo(Math.max(line, 1), -1), queryText, matcher.group(1));
  }

  /**
   * The offset of a 1-based line and column in sql, or of a 1-based position (column without a
   * line); near, when given, is the text the error is at, looked up from there on. -1 when the
   * message told no place or it lies beyond sql.
   */
  protected static int getOffsetImpl(@NotNull OffsetInfo info, @NotNull String sql, @Nullable String near) {
    int offset;
    // A line under 1 means none was told; the column is then a position in the whole text.
    if (info.line < 1) {
      // Neither line nor column was told, so there is no place.
      if (info.column < 1) return -1;
      // Column 1 is offset 0.
      offset = info.column - 1;
    }
    else {
      offset = StringUtil.lineColToOffset(sql, info.line - 1, Math.max(info.column, 1) - 1);
    }
    // An offset equal to the length is allowed, since an error may sit at the very end of the
    // text.
    if (offset < 0 || offset > sql.length()) return -1;
    if (StringUtil.isNotEmpty(near)) {
      // The search runs only from the computed place forward, so an earlier occurrence of the same
      // text isn't taken.
      int found = sql.indexOf(near, offset);
      // When the whole near text isn't found, only its first line is looked for. When that isn't
      // found either, the computed offset stands.
      if (found < 0) found = sql.indexOf(near.split("\n", 2)[0], offset);
      if (found >= 0) offset = found;
    }
    return offset;
  }

  /**
   * Whether the error may go away when the user signs in again: null where the handler can't tell
   * (the DBMS's handler knows its codes); here, the SQL states of class 28 (invalid authorization).
   */
  public @Nullable Boolean mayRequestPassword(@NotNull Throwable th) {
    // Any SQLException in the chain whose state starts with 28, such as 28000, counts.
    for (Throwable t = th; t != null; t = t.getCause() == t ? null : t.getCause()) {
      if (t instanceof SQLException sql && sql.getSQLState() != null && sql.getSQLState().startsWith("28")) return true;
    }
    // null rather than false: finding no class 28 state doesn't show that signing in again won't
    // help.
    return null;
  }

  /** The DBMS's code of the first SQLException in th's chain that tells one, else 0. */
  protected static int getErrorCode(@NotNull Throwable th) {
    for (Throwable t = th; t != null; t = t.getCause() == t ? null : t.getCause()) {
      // Code 0 means the driver told none, so such exceptions are passed over.
      if (t instanceof SQLException sql && sql.getErrorCode() != 0) return sql.getErrorCode();
    }
    return 0;
  }

  /**
   * Whether th or an error it wraps is of the class of that name or a subclass of it (by name, as a
   * driver's classes needn't be loaded here).
   */
  protected static boolean isWrapped(@NotNull Throwable th, @NotNull String className) {
    for (Throwable t = th; t != null; t = t.getCause() == t ? null : t.getCause()) {
      // Each throwable in the chain and each of its superclasses is checked; interfaces are not.
      for (Class<?> c = t.getClass(); c != null; c = c.getSuperclass()) {
        if (c.getName().equals(className)) return true;
      }
    }
    return false;
  }

  /** Adds the fix that maker makes with the fix factory, where the IDE has one and maker makes one. */
  protected static void addFix(@NotNull List<DatabaseErrorHandler.Fix> fixes, @NotNull Function<Object, DatabaseErrorHandler.@Nullable Fix> maker) {
    // When there is no factory, maker isn't called and no fix is added. maker gets the factory
    // typed as Object.
    DatabaseFixFactory factory = DatabaseFixFactory.getInstance();
    DatabaseErrorHandler.Fix fix = factory == null ? null : maker.apply(factory);
    if (fix != null) fixes.add(fix);
  }

  /** The line and column (1-based, -1 when not told) that an error message gives. */
  protected static final class OffsetInfo {
    final int line;
    final int column;

    /**
     * The constructor is private, so only this handler makes an OffsetInfo, through getErrorOffset
     * or OffsetInfoBuilder.
     */
    private OffsetInfo(int line, int column) {
      this.line = line;
      this.column = column;
    }
  }

  /** Reads line and column from the groups of a pattern's first match in a message. */
  protected static final class OffsetInfoBuilder {
    private final Matcher myMatcher;
    private final boolean myFound;
    /**
     * -1 means no group is set.
     */
    private int myGroupLine = -1;
    private int myGroupColumn = -1;
    private int myDefaultLine = -1;

    public OffsetInfoBuilder(@NotNull String message, @NotNull String regex) {
      myMatcher = Pattern.compile(regex).matcher(message);
      // Only the first match counts. The matcher is kept so that build can read its groups.
      myFound = myMatcher.find();
    }

    public @NotNull OffsetInfoBuilder groupLine(int group) {
      myGroupLine = group;
      return this;
    }

    public @NotNull OffsetInfoBuilder groupColumn(int group) {
      myGroupColumn = group;
      return this;
    }

    /** The line taken when the message tells none (a driver may report it apart). */
    public @NotNull OffsetInfoBuilder defaultLine(int line) {
      myDefaultLine = line;
      return this;
    }

    public @NotNull OffsetInfo build() {
      // A group that didn't take part in the match, or isn't a number, gives -1. A group number
      // beyond the pattern's groups makes group throw.
      int line = myFound && myGroupLine > 0 ? StringUtil.parseInt(myMatcher.group(myGroupLine), -1) : -1;
      int column = myFound && myGroupColumn > 0 ? StringUtil.parseInt(myMatcher.group(myGroupColumn), -1) : -1;
      if (line < 1 && myDefaultLine > 0 && (myFound || myGroupColumn < 0)) line = myDefaultLine;
      return new OffsetInfo(line, column);
    }
  }

  /** An error whose message is made on first use by fillInfoData. */
  protected static class DatabaseErrorInfo implements ErrorInfo {
    protected final @Nullable LocalDataSource myDataSource;
    protected final @NotNull Throwable myOriginal;
    protected final @NotNull Throwable myCause;
    /**
     * null until the first getMessage builds it.
     */
    private String myMessage;

    protected DatabaseErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable original, @NotNull Throwable cause) {
      myDataSource = dataSource;
      myOriginal = original;
      myCause = cause;
    }

    @Override
    public @NotNull String getMessage() {
      if (myMessage == null) {
        StringBuilder sb = new StringBuilder();
        // The fixes collected here are dropped; getMessage needs only the text.
        fillInfoData(sb, new ArrayList<>());
        myMessage = sb.toString();
      }
      return myMessage;
    }

    @Override
    public @NotNull Throwable getOriginalThrowable() {
      return myOriginal;
    }

    protected void fillInfoData(@Nls @NotNull StringBuilder sb, @NotNull List<DatabaseErrorHandler.Fix> fixes) {
      appendGenericMessage(myCause, sb);
    }

    /**
     * The driver's message: "[SQLSTATE][CODE] message" for an SQLException (each part where the
     * driver tells it), else the message, or the class name where there is none.
     */
    protected static void appendGenericMessage(@NotNull Throwable th, @Nls @NotNull StringBuilder sb) {
      if (th instanceof SQLException sql) {
        // State 42000 and code 1064 give "[42000][1064] message". An empty state or a zero code
        // leaves its bracket out.
        if (StringUtil.isNotEmpty(sql.getSQLState())) sb.append('[').append(sql.getSQLState()).append(']');
        if (sql.getErrorCode() != 0) sb.append('[').append(sql.getErrorCode()).append(']');
        // A space separates the brackets from the message; with neither bracket none is added. The
        // check reads sb's last character, so text already in sb that ends with ']' also gets the
        // space.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ']') sb.append(' ');
      }
      String message = th.getMessage();
      // Without a message the class name is written, so the text is never empty.
      sb.append(StringUtil.isEmpty(message) ? th.getClass().getName() : message.trim());
    }
  }

  /** An error of a statement or connection: the driver's message; the handler that made it tells its codes. */
  protected static class SQLErrorInfo extends DatabaseErrorInfo {
    protected final @NotNull BaseDatabaseErrorHandler myHandler;

    protected SQLErrorInfo(@NotNull BaseDatabaseErrorHandler handler, @Nullable LocalDataSource dataSource,
                           @NotNull Throwable original, @NotNull Throwable cause) {
      super(dataSource, original, cause);
      // The handler is kept so subclasses can read the DBMS's codes through it.
      myHandler = handler;
    }
  }

  /** A driver that failed to load its native library: the driver's message and what is missing. */
  protected static class MissingNativeLibraryErrorInfo extends DatabaseErrorInfo {
    protected MissingNativeLibraryErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable original, @NotNull Throwable cause) {
      super(dataSource, original, cause);
    }

    @Override
    protected void fillInfoData(@Nls @NotNull StringBuilder sb, @NotNull List<DatabaseErrorHandler.Fix> fixes) {
      appendGenericMessage(myCause, sb);
      // An unset java.library.path shows as an empty path.
      sb.append("\n").append(DatabaseBundle.message("error.message.native.library.missing", System.getProperty("java.library.path", "")));
    }
  }
}
