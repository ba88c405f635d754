package com.intellij.database.model.basic;

/** An element that can share its name with others of its kind: a routine. */
public interface BasicOverloadable extends BasicNamedElement {
}
