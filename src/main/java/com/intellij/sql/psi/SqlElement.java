package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/** An element of an SQL file's tree. */
public interface SqlElement extends PsiElement {
}
