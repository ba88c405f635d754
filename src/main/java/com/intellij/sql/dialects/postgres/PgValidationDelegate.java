/*
 * Plugs PostgreSQL into the editor's validating highlight pass; it adds nothing to the base
 * delegate and passes the dialect and the highlight holder up unchanged.
 */
package com.intellij.sql.dialects.postgres;

import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.editor.SqlValidatingHighlightVisitor;
import org.jetbrains.annotations.NotNull;

/** PostgreSQL's checks in the editor's validating pass. */
public class PgValidationDelegate extends SqlValidatingHighlightVisitor.Delegate {
  public PgValidationDelegate(@NotNull SqlLanguageDialectEx dialect, @NotNull HighlightInfoHolder holder) {
    super(dialect, holder);
  }
}
