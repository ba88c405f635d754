package com.intellij.database.model.basic;

/** A plain element outside any model, as its meta object's {@code newDataObject()} makes it. */
public interface BasicDataObject extends BasicElement {
}
