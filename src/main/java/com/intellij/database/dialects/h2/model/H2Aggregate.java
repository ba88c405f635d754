/*
 * Marks an H2 aggregate as a routine-like model element with no members of its own.
 */
package com.intellij.database.dialects.h2.model;

public interface H2Aggregate extends H2LikeRoutine {
}
