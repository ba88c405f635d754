package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;

/** A literal: number, string, regular expression, true, false, null. */
public interface MongoJSLiteralExpression extends PsiElement {
}
