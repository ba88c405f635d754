package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModTrigger;

/** An Oracle trigger of a table, a view or a materialized view. */
public interface OraTrigger extends BasicModTrigger, OraSchemaObject, OraSourceAware {
}
