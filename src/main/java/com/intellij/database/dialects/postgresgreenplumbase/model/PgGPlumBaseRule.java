/*
 * Treats a rule as a trigger-like element, inheriting its fire mode and adding nothing.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

public interface PgGPlumBaseRule extends PgGPlumBaseLikeTrigger {
}
