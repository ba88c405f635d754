package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiQualifiedReference;

/** A reference of a MongoDB shell script: an optional qualifier and a name, e.g. db.users. */
public interface MongoJSReference extends PsiPolyVariantReference, PsiQualifiedReference {
  /** Whether this is the shell's unqualified {@code db}, the current database. */
  boolean isDbReference();
}
