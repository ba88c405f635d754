package com.intellij.database.model.basic;

/** An object whose rows can be read (a table or a view); also the plain element outside any model that a meta object's {@code newDataObject()} makes. */
public interface BasicDataObject extends BasicElement {
}
