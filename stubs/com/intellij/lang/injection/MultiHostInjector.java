// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang.injection;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/** Tells the host which text of an element is written in another language. */
public interface MultiHostInjector {
  void getLanguagesToInject(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement context);
}
