package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModColumniation;

/** An Oracle index over columns: an index of a table or of a cluster. */
public interface OraInfraIndex extends BasicModColumniation, OraStoredSchemaObject {
}
