package com.intellij.database.model.basic;

/** An object that lives in a schema by itself (a table, a view, a routine, a sequence): the schema qualifies its name. */
public interface BasicSchemaObject extends BasicNamedElement {
}
