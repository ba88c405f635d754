package com.intellij.sql.dialects.dateTime.psi;

import com.intellij.psi.PsiElement;

/** An element of a date-time literal's own language (its fields, a time zone name). */
public interface SqlDtElement extends PsiElement {
}
