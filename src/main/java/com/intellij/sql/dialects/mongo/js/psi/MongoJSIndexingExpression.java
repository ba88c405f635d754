package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;

/** An indexed access: a[b]. */
public interface MongoJSIndexingExpression extends PsiElement {
}
