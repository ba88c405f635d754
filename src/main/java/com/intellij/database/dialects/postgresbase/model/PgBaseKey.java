/*
 * A key of a PostgreSQL-based table, adding nothing to BasicModKey.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModKey;

public interface PgBaseKey extends BasicModKey {
}
