package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;

/** An array literal: [a, b]. */
public interface MongoJSArrayLiteralExpression extends PsiElement {
}
