package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModMajorObject;

/** An object that lives in a schema by itself: a table, a view, a routine, a synonym ... */
public interface MsMajorObject extends BasicModMajorObject, MsSchemaObject {
}
