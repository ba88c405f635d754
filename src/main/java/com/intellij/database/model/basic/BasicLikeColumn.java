package com.intellij.database.model.basic;

/** A column of a table, a view or another table-like element. */
public interface BasicLikeColumn extends BasicNamedElement, BasicTypedElement, BasicArrangedElement {
}
