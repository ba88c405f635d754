package com.intellij.database.dialects.mssql;

import com.intellij.database.Dbms;
import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dialects.BaseDatabaseErrorHandler;
import com.intellij.database.remote.jdbc.SQLExceptionWithProperties;
import com.intellij.openapi.project.Project;

import java.io.Serializable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The error handler of the Transact-SQL DBMSs (SQL Server, Sybase ASE): their messages name the
 * text the error is near ("Incorrect syntax near 'frm'."), and a line where the message carries
 * one ("…, Line 2: …"); the place is that text, looked up from the line's start (or the statement's
 * where no line is told).
 */
public class TsqlErrorHandler extends BaseDatabaseErrorHandler {
  private static final Pattern LINE = Pattern.compile("\\bLine (\\d+)\\b");
  /**
   * The match is lazy, so the text ends at the first closing quote: near 'a' and 'b' gives a.
   */
  private static final Pattern NEAR = Pattern.compile("\\bnear '(.+?)'");

  private final Dbms myDbms;

  public TsqlErrorHandler(@NotNull Dbms dbms) {
    myDbms = dbms;
  }

  public @NotNull Dbms getDbms() {
    return myDbms;
  }

  /** Reads the line from the message. */
  protected @NotNull OffsetInfoBuilder getOffsetInfoBuilder(@NotNull ErrorInfo errorInfo) {
    return new OffsetInfoBuilder(errorInfo.getMessage(), LINE.pattern()).groupLine(1);
  }

  @Override
  public int getErrorOffset(@NotNull Project project, @NotNull ErrorInfo errorInfo, @NotNull String queryText) {
    Matcher matcher = NEAR.matcher(errorInfo.getMessage());
    // With no near text, the place rests on the line alone.
    String near = matcher.find() ? matcher.group(1) : null;
    // Negative where no place could be found from the line.
    int offset = getOffsetImpl(getOffsetInfoBuilder(errorInfo).build(), queryText, near);
    // no line told: the first place of the near text
    return offset < 0 && near != null ? queryText.indexOf(near) : offset;
  }

  /** The properties the driver told with the error (in its chain of causes); null where it told none. */
  protected static @Nullable Map<String, Serializable> getProperties(@Nullable Throwable th) {
    // Stops at the end of the chain or at a cause that is its own cause, so a self-looping chain
    // ends.
    for (Throwable t = th; t != null; t = t.getCause() == t ? null : t.getCause()) {
      // The first such exception in the chain wins.
      if (t instanceof SQLExceptionWithProperties e) return e.getProperties();
    }
    return null;
  }
}
