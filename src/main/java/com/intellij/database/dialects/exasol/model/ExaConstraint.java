package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModConstraint;

/** A key or a foreign key of an Exasol table. */
public interface ExaConstraint extends BasicModConstraint {
}
