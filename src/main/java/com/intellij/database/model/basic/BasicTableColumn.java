/*
 * Adds to a table column an optional sequence identity and an auto-increment flag.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;

import org.jetbrains.annotations.Nullable;

/** A column of a table. */
public interface BasicTableColumn extends BasicTableOrViewColumn {
  @Nullable SequenceIdentity getSequenceIdentity();
  boolean isAutoInc();
}
