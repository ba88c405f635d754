package com.intellij.database.model.basic;

/** The changeable form of {@link BasicMajorObject}. */
public interface BasicModMajorObject extends BasicMajorObject, BasicModNamedElement {
}
