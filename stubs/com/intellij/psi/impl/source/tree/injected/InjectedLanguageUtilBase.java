// Plain stand-in for the host IDE platform class com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtilBase, written from the project's callers.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import org.jetbrains.annotations.Nullable;

/** Where injected code lives: the host element (a string in another language's file) that holds it. */
public final class InjectedLanguageUtilBase {
  private InjectedLanguageUtilBase() {
  }

  /**
   * The host that the element's code is injected into; null for code of a file of its own. No
   * language is injected into another's file here (a PL/pgSQL body is a node of its SQL file), so
   * there is none.
   */
  public static @Nullable PsiLanguageInjectionHost findInjectionHost(@Nullable PsiElement element) {
    return null;
  }
}
