package com.intellij.sql.psi;

import com.intellij.database.model.DasTableKey;

/** A PRIMARY KEY or UNIQUE clause: of a column, or of the table with its column list. */
public interface SqlTableKeyDefinition extends SqlElement, DasTableKey {
}
