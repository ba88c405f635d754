package com.intellij.database.remote.jdbc.helpers;

import com.intellij.openapi.util.ThrowableComputable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.SQLException;

/**
 * Calls into the lent JDBC objects ({@code Remote…}): their remote failures come out as
 * {@link SQLException}s, or, for the "safe" calls, are dropped.
 */
public final class JdbcNativeUtil {
  private JdbcNativeUtil() {
  }

  /** An action on lent JDBC objects. */
  @FunctionalInterface
  public interface RemoteAction<E extends Exception> {
    void perform() throws E;
  }

  /** The computation's value; a SQL or runtime failure passes through, any other becomes a SQLException. */
  public static <T> T computeRemote(@NotNull ThrowableComputable<T, ? extends Exception> computable) throws SQLException {
    try {
      return computable.compute();
    }
    catch (RuntimeException e) {
      // Rethrown before the Exception catch, which would otherwise wrap runtime failures too.
      throw e;
    }
    catch (Exception e) {
      // E is generic: a SQLException comes here as any other checked failure does
      if (e instanceof SQLException) throw (SQLException)e;
      // The remote failure is kept as the cause, and its message is reused.
      throw new SQLException(e.getMessage(), e);
    }
  }

  /** Performs the action; a SQL or runtime failure passes through, any other becomes a SQLException. */
  public static <E extends Exception> void performRemote(@NotNull RemoteAction<E> action) throws SQLException {
    // Follows computeRemote's failure rules. The null value is dropped.
    computeRemote(() -> {
      action.perform();
      return null;
    });
  }

  /** The computation's value, or null when it fails. */
  public static <T, E extends Exception> @Nullable T computeSafe(@NotNull ThrowableComputable<T, E> computable) {
    // Errors are not Exceptions, so they still pass through.
    try {
      return computable.compute();
    }
    catch (Exception e) {
      // Any failure becomes null, so a null value cannot be told apart from a failed call.
      return null;
    }
  }

  /** The computation's value, or false when it fails. */
  public static <E extends Exception> boolean getBooleanSafe(@NotNull ThrowableComputable<Boolean, E> computable) {
    Boolean value = computeSafe(computable);
    // A null value counts as false too.
    return value != null && value;
  }

  /** Performs the action; a failure is dropped. */
  public static <E extends Exception> void performSafe(@NotNull RemoteAction<E> action) {
    try {
      action.perform();
    }
    catch (Exception ignored) {
      // the caller asked to go on whatever the driver says
    }
  }
}
