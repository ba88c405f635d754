package com.intellij.sql.psi;

import com.intellij.psi.PsiReference;

/** The reference of a name in SQL code to what it names. */
public interface SqlReference extends PsiReference {
}
