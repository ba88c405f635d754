package com.intellij.sql.psi;

import com.intellij.database.model.DasObject;
import com.intellij.psi.PsiElement;

/** The definition of one argument of a routine. */
public interface SqlParameterDefinition extends PsiElement, DasObject {
}
