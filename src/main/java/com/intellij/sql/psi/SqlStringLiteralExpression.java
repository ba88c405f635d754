package com.intellij.sql.psi;

import com.intellij.psi.PsiLanguageInjectionHost;

/** A string literal: a text that may hold another language's (a function's body …). */
public interface SqlStringLiteralExpression extends SqlLiteralExpression, PsiLanguageInjectionHost {
}
