package com.intellij.database.model;

/** A type the user defines in the database (an object type, a distinct type); its methods are its children. */
public interface DasUserDefinedType extends DasObject {
}
