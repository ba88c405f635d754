package com.intellij.sql.psi;

import com.intellij.psi.PsiLanguageInjectionHost;
import org.jetbrains.annotations.Nullable;

/** A string literal: a text that may hold another language's (a function's body …). */
public interface SqlStringLiteralExpression extends SqlLiteralExpression, PsiLanguageInjectionHost {
  /** The string the literal writes: its text without the quotes. */
  @Nullable String getValue();
}
