package com.intellij.database.model.properties;

/** An error that the database reports for the source text of an element (a view, a routine). */
public final class SourceError {
}
