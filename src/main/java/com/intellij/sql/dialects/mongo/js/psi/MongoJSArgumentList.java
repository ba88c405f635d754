package com.intellij.sql.dialects.mongo.js.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

/** The parenthesized arguments of a call. */
public interface MongoJSArgumentList extends PsiElement {
  /**
   * In source order, without commas, parentheses, white space, comments or errors.
   */
  List<PsiElement> getArguments();
}
