package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModConstraint;

/** A constraint of an Oracle table: a key, a foreign key or a check. */
public interface OraConstraint extends BasicModConstraint, OraCatalogObject {
}
