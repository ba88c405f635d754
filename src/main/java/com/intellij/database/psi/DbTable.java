package com.intellij.database.psi;

/** A table of a data source's model as a program element of the project. */
public interface DbTable extends DbElement {
}
