package com.intellij.database.model;

/** A model object that holds others by name: a database, a schema. */
public interface DasNamespace extends DasObject {
}
