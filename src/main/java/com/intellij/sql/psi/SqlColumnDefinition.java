package com.intellij.sql.psi;

import com.intellij.database.model.DasPositioned;
import com.intellij.psi.PsiElement;

/** The definition of one column in a CREATE TABLE. */
public interface SqlColumnDefinition extends PsiElement, DasPositioned {
}
