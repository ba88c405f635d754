package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiFile;

/** A MongoDB shell script. */
public interface MongoJSFile extends PsiFile {
}
