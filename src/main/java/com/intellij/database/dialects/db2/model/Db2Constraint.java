package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModConstraint;

/** A constraint of a Db2 table: a key, a foreign key or a check. */
public interface Db2Constraint extends BasicModConstraint {
}
