package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModNamedElement;

/** An element that a Db2 schema or module holds: a routine, a variable, a type, a condition. */
public interface Db2LikeModuleElement extends BasicModNamedElement {
}
