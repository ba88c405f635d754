package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;

/** A statement of one expression. */
public interface MongoJSExpressionStatement extends PsiElement {
}
