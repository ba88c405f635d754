package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/** One SQL statement of a parsed text. */
public interface SqlStatement extends PsiElement {
}
