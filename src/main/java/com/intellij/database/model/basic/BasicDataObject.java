package com.intellij.database.model.basic;

/** An object whose rows can be read: a table or a view. */
public interface BasicDataObject extends BasicElement {
}
