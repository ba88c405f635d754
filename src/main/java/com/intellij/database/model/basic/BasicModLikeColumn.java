package com.intellij.database.model.basic;

/** The changeable form of {@link BasicLikeColumn}. */
public interface BasicModLikeColumn extends BasicLikeColumn, BasicModNamedElement, BasicModTypedElement, BasicModArrangedElement {
}
