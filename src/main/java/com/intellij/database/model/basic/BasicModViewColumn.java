package com.intellij.database.model.basic;

/** The changeable form of {@link BasicViewColumn}. */
public interface BasicModViewColumn extends BasicViewColumn, BasicModTableOrViewColumn {
}
