package com.intellij.database.dataSource.validation;

import com.intellij.database.dialects.DatabaseErrorHandler;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A problem found in data source settings: what it is about (a data source or the check), a key
 * that tells it apart from the others of that target, how bad it is, its text, and the fix that
 * mends it, if any.
 */
public final class DataSourceProblem {
  public enum Level { ERROR, WARNING, HINT }

  private final Object myTarget;
  private final @Nullable Object myKey;
  private final Level myLevel;
  private final HyperText myText;
  /**
   * This fix is kept apart from the text's. getFixName on the text reports only the fix the text
   * was made with.
   */
  private final @Nullable NamedProgressive myFix;

  /**
   * key may be null; then only the target identifies the problem.
   */
  public DataSourceProblem(@NotNull Object target, @Nullable Object key, @NotNull Level level, @NotNull HyperText text,
                           @Nullable NamedProgressive fix) {
    myTarget = target;
    myKey = key;
    myLevel = level;
    myText = text;
    myFix = fix;
  }

  public @NotNull Object getTarget() {
    return myTarget;
  }

  public @Nullable Object getKey() {
    return myKey;
  }

  public @NotNull Level getLevel() {
    return myLevel;
  }

  public @NotNull HyperText getText() {
    return myText;
  }

  public @Nullable NamedProgressive getFix() {
    return myFix;
  }

  /**
   * A problem's text: a title, an HTML text whose link runs the fix, and the plain text shown
   * where links can't be (or where there is no fix).
   */
  public static final class HyperText {
    private final @Nls String myTitle;
    private final @Nls String myHtml;
    private final @Nls String myText;
    private final @Nullable NamedProgressive myFix;
    private final @Nullable DatabaseErrorHandler.Fix myErrorFix;

    public HyperText(@NotNull @Nls String title, @NotNull @Nls String html, @NotNull @Nls String text, @Nullable NamedProgressive fix) {
      this(title, html, text, fix, null);
    }

    /**
     * A literal null fix matches both public constructors and won't compile without a cast to one
     * of the fix types.
     */
    public HyperText(@NotNull @Nls String title, @NotNull @Nls String html, @NotNull @Nls String text, @Nullable DatabaseErrorHandler.Fix fix) {
      this(title, html, text, null, fix);
    }

    /**
     * Only this constructor can take both kinds of fix. Each public constructor passes null for
     * the other kind, so a HyperText holds at most one.
     */
    private HyperText(String title, String html, String text, @Nullable NamedProgressive fix, @Nullable DatabaseErrorHandler.Fix errorFix) {
      myTitle = title;
      myHtml = html;
      myText = text;
      myFix = fix;
      myErrorFix = errorFix;
    }

    public @NotNull @Nls String getTitle() {
      return myTitle;
    }

    public @NotNull @Nls String getHtml() {
      return myHtml;
    }

    /** The plain text, without the link. */
    public @NotNull @Nls String getText() {
      return myText;
    }

    /** The name of the fix that the link runs; null when there is none. */
    public @Nullable @Nls String getFixName() {
      // At most one fix is set, so the order of these checks never has to choose between two
      // names.
      return myFix != null ? myFix.getName() : myErrorFix != null ? myErrorFix.getName() : null;
    }
  }
}
