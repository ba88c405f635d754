/*
 * Uses the shared access-method holder as is, adding no members.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

public interface PgGPlumBaseOperatorFamily extends PgGPlumBaseOperatorAmHolder {
}
