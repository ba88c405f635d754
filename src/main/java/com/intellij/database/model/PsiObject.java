package com.intellij.database.model;

import com.intellij.psi.PsiElement;

/** A database object as a parsed source defines it: the element and the object in one. */
public interface PsiObject extends PsiElement, DasObject {
}
