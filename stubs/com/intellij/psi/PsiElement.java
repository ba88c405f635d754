// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.util.UserDataHolder;

/** A node of a file's syntax tree as the host's features see it; it keeps user data. */
public interface PsiElement extends UserDataHolder {
  Language getLanguage();

  int getTextLength();
}
