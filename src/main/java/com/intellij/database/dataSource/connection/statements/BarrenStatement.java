package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.connection.Either;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

/** Runs statements for their effect only (settings, calls without results), throwing their errors. */
public interface BarrenStatement<D> {
  /**
   * Lets the SQLException through as it is.
   */
  void execute(@NotNull D decoration) throws SQLException;

  /** The same runs, keeping their errors as values. */
  default @NotNull QuietBarrenStatement<D> quiet() {
    // Wraps this same statement; nothing runs until the quiet view's execute.
    return new QuietBarrenStatement<>(this);
  }

  final class QuietBarrenStatement<D> {
    private final BarrenStatement<D> myStatement;

    QuietBarrenStatement(@NotNull BarrenStatement<D> statement) {
      myStatement = statement;
    }

    /** Nothing (right) when the statement ran, else its error (left). */
    public @NotNull Either<StagedException, Void> execute(@NotNull D decoration) {
      try {
        myStatement.execute(decoration);
        // Void has no value, so success is right(null).
        return Either.right(null);
      }
      catch (SQLException | RuntimeException e) {
        // Runtime exceptions become left as well; only Errors still escape.
        return Either.left(new StagedException(e));
      }
    }
  }
}
