package com.intellij.database.model.basic;

/** A type a user defines in the database (an object type, a collection type …), as a named element of the model. */
public interface BasicUserDefinedType extends BasicNamedElement {
}
