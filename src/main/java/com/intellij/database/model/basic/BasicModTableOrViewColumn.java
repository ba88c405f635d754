package com.intellij.database.model.basic;

/** The changeable form of {@link BasicTableOrViewColumn}. */
public interface BasicModTableOrViewColumn extends BasicTableOrViewColumn, BasicModLikeColumn {
  void setComputed(boolean computed);
}
