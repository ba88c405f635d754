// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

/** An element whose text (such as a string's) may hold text of another language. */
public interface PsiLanguageInjectionHost extends PsiElement {
}
