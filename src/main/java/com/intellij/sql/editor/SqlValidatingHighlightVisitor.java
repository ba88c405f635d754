package com.intellij.sql.editor;

import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import org.jetbrains.annotations.NotNull;

/** The editor's pass that checks SQL code against the dialect (types, arguments, names). */
public final class SqlValidatingHighlightVisitor {
  /**
   * Private, so the class is never instantiated; it serves only as the holder of Delegate.
   */
  private SqlValidatingHighlightVisitor() {
  }

  /** A dialect's own checks in the pass; what it finds goes to the holder. */
  public static class Delegate {
    protected final SqlLanguageDialectEx myDialect;
    protected final HighlightInfoHolder myHolder;

    /**
     * Both are set once here; subclasses read them through the protected fields.
     */
    public Delegate(@NotNull SqlLanguageDialectEx dialect, @NotNull HighlightInfoHolder holder) {
      myDialect = dialect;
      myHolder = holder;
    }
  }
}
