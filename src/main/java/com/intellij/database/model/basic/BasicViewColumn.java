package com.intellij.database.model.basic;

/** A column of a view. */
public interface BasicViewColumn extends BasicTableOrViewColumn {
}
