package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;

/** An object literal: {key: value, ...}. */
public interface MongoJSObjectLiteralExpression extends PsiElement {
}
